/*
 * Reads a count-prefixed list of shorts from the packet into a list, then hands that list to the
 * target's state as its items.
 */
package app.game;

import java.nio.ByteBuffer;

public final class InventoryPacket extends PacketReader {
   public ShortList inventory = new ShortList();

   public InventoryPacket(CompressedSession session, ByteBuffer buffer) {
      super(session, buffer);
   }

   @Override
   public final void read() {
      int count = this.readCount();

      for(int i = 0; i < count; ++i) {
         this.inventory.add(this.readShort());
      }
   }

   @Override
   public final void apply() {
      // read must run first; with no target the list is simply dropped.
      if (this.getTarget() != null) {
         this.getTarget().state.items = this.inventory;
      }
   }
}
