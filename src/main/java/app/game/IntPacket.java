/*
 * Stores one int and, when decode runs, writes it as four bytes into the given buffer; the
 * constructor passes 209 to the superclass.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntPacket extends BufferedPacketHandler {
   public final int value;

   public IntPacket(int value) {
      super(209);
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession channel, ByteBuffer packet) {
      packet.putInt(this.value);
   }
}
