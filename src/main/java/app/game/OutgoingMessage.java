/*
 * Outbound packet that passes 15 to the base handler and writes its body as an int, a short and
 * the payload's raw bytes.
 */
package app.game;

import java.nio.ByteBuffer;

/** Outbound packet: an int value, a short and the payload's bytes. */
public final class OutgoingMessage extends BufferedPacketHandler {

   public final int value;
   public final short flags;
   public final BattleMode payload;

   public OutgoingMessage(int target, short flags, BattleMode payload) {
      super(15);
      
	  value = target;
      this.flags = flags;
      this.payload = payload;
   }

   @Override
   public void decode(CompressedSession session, ByteBuffer buffer) {
	   // Needs 6 plus payload.data.length bytes remaining, or ByteBuffer throws
	   // BufferOverflowException; values use the buffer's byte order.
	   buffer.putInt(this.value);
	   buffer.putShort(this.flags);
	   buffer.put(this.payload.data);
   }
}
