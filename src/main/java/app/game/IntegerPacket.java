/*
 * Packet holding one int, built with 52 passed to its parent. decode puts the value into the given
 * buffer as four bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntegerPacket extends BufferedPacketHandler {
   public int value;

   public IntegerPacket(int value) {
      super(52);
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.putInt(this.value);
   }
}
