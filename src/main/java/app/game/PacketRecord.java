/*
 * Holds two bytes, a short and an int, passes 38 to its parent and writes the four fields into a
 * buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketRecord extends BufferedPacketHandler {
   public final short id;

   public final int value;

   public final byte major;

   public final byte minor;

   public PacketRecord(byte major, byte minor, short id, int value) {
      super(38);
      this.id = id;
      this.value = value;
      this.major = major;
      this.minor = minor;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      // Writes 8 bytes in id, value, major, minor order, not constructor order.
      buffer.putShort(this.id);
      buffer.putInt(this.value);
      buffer.put(this.major);
      buffer.put(this.minor);
   }
}
