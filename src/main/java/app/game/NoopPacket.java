/*
 * Packet handler constructed with 130 whose decode ignores both the session and the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NoopPacket extends BufferedPacketHandler {
   public NoopPacket() {
      super(130);
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
   }
}
