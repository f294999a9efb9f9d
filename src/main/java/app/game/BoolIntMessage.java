/*
 * Carries a boolean and an int, and writes them into a buffer as one byte, 1 or 0, then a
 * four-byte int.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BoolIntMessage extends BufferedPacketHandler {
   public final boolean enabled;
   public final int value;

   public BoolIntMessage(boolean op, int value) {
      // Passes the fixed id 135 to the parent.
      super(135);
      this.enabled = op;
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buf) {
      buf.put((byte)(this.enabled ? 1 : 0));
      buf.putInt(this.value);
   }
}
