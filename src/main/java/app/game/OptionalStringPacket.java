/*
 * Packet that passes 26 to its base and writes an optional string behind a presence byte.
 */
package app.game;

import java.nio.ByteBuffer;

public final class OptionalStringPacket extends BufferedPacketHandler {
   public final boolean hasText;
   public final String text;

   public OptionalStringPacket(String text, boolean hasText) {
      super(26);
      this.hasText = hasText;
      this.text = text;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      // Writes 1 or 0 first, so a reader knows whether string data follows; when hasText is false,
      // text is never written.
      buffer.put((byte)(this.hasText ? 1 : 0));
      if (this.hasText) {
         TextWriter.writeString(this.text, buffer);
      }

   }
}
