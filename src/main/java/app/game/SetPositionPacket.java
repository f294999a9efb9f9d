/*
 * Holds a target id and a short x/y position for the base handler built with code 83, and writes
 * them into a buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SetPositionPacket extends BufferedPacketHandler {
   public short posX;
   public int targetId;
   public short posY;

   public SetPositionPacket(int targetId, short posX, short posY) {
      super(83);
      this.posX = posX;
      this.targetId = targetId;
      this.posY = posY;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      // Writes short x, int id, short y in that order; eight bytes must remain or ByteBuffer
      // throws BufferOverflowException.
      buffer.putShort(this.posX);
      buffer.putInt(this.targetId);
      buffer.putShort(this.posY);
   }
}
