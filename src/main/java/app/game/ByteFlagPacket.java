/*
 * Packet handler that carries a byte value and a boolean flag.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Writes a byte value and a boolean flag.
 */
public final class ByteFlagPacket extends BufferedPacketHandler {
   public byte value;
   public boolean enabled;

   public ByteFlagPacket(byte value, boolean enabled) {
      super(18);
      this.value = value;
      this.enabled = enabled;
   }

   @Override
   public void decode(CompressedSession session, ByteBuffer o) {
      // decode puts two bytes into the buffer: the value, then the flag as 1 or 0.
      o.put(value);
      o.put((byte) (enabled ? 1 : 0));
   }
}
