/*
 * Outgoing packet that passes 156 to its base handler and carries an int value and a short stage.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntShortPacket extends BufferedPacketHandler {
   public int value;
   public short stage;

   public IntShortPacket(int number, short stage) {
      super(156);
      this.value = number;
      this.stage = stage;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer out) {
      out.putInt(this.value);
      out.putShort(this.stage);
   }
}
