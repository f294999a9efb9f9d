/*
 * Outbound packet that passes 19 to the base handler and whose whole body is the sequence short.
 */
package app.game;

import java.nio.ByteBuffer;

/** Outbound packet carrying a single short. */
public final class PingMessage extends BufferedPacketHandler {

   public final short sequence;

   public PingMessage(short sequence) {
      super(19);
      this.sequence = sequence;
   }

   @Override
   public void decode(CompressedSession session, ByteBuffer buffer) {
	   // Writes two bytes in the buffer's current byte order.
	   buffer.putShort(this.sequence);
   }
}
