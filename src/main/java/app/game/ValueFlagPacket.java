/*
 * Packet built with 11 whose decode writes value as a 4-byte int followed by flag as one byte, 1
 * or 0.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ValueFlagPacket extends BufferedPacketHandler {
   public final int value;
   public boolean flag;

   public ValueFlagPacket(int value, boolean flag) {
      super(11);
      this.value = value;
      this.flag = flag;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.putInt(this.value);
      buffer.put((byte)(this.flag ? 1 : 0));
   }
}
