/*
 * Packet that passes 24 to its base and writes an int value, then the target's one-byte id, into
 * the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntTargetPacket extends BufferedPacketHandler {
   public final int value;
   public final ParticleType target;

   public IntTargetPacket(int value, ParticleType target) {
      super(24);
      this.value = value;
      this.target = target;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.putInt(this.value);
      buffer.put(this.target.id);
   }
}
