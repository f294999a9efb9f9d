/*
 * Outgoing packet that passes 113 to its base class and carries an x, y position and a mode byte.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketSetPosition extends BufferedPacketHandler {
   public final int positionX;
   public final int positionY;
   public final byte mode;

   public PacketSetPosition(byte mode, int x, int y) {
      super(113);
      this.positionX = x;
      this.positionY = y;
      this.mode = mode;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.putInt(this.positionX);
      buffer.putInt(this.positionY);
      buffer.put(this.mode);
   }
}
