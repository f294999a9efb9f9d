/*
 * Reads a list of Nickname entries and stores them in the handler's objectRegistry, keyed by
 * index.
 */
package app.game;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class ItemTablePacket extends PacketReader {
   public int flags;
   public Nickname[] entries;
   private final ByteBuffer data;

   public ItemTablePacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
      this.data = buffer;
   }

   @Override
   public final void read() {
      this.flags = this.readCompactInt();
      int size = this.readCompactInt();
      // Each entry holds at least two 4-byte ints, so more than remaining/8 entries cannot fit;
      // with 40 bytes left at most 5 are accepted. A bad count throws before the array is
      // allocated.
      if (size < 0 || size > this.data.remaining() / 8) {
         throw new BufferUnderflowException();
      }

      this.entries = new Nickname[size];
      Nickname[] list;
      int count = (list = this.entries).length;

      for(int i = 0; i < count; ++i) {
         int index = this.readInt();
         String name = this.readString();
         String secondName = this.readString();
         // The second int comes after both strings, so it is read here, after them.
         list[i] = new Nickname(index, this.readInt(), name, secondName);
      }
   }

   @Override
   public final void apply() {
      // A flags value of 0 clears the registry first, so the list replaces it; otherwise entries
      // merge, and a repeated index overwrites the older entry.
      if (this.flags == 0) {
         this.handler().objectRegistry.entries.clear();
      }

      ObjectRegistry2 registry = this.handler().objectRegistry;
      Nickname[] list;
      int count = (list = this.entries).length;

      for(int i = 0; i < count; ++i) {
         Nickname entry = list[i];
         registry.entries.put(entry.index, entry);
      }

   }
}
