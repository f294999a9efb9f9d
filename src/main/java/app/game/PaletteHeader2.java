/*
 * Reads a palette block and moves the buffer past every field it holds; the four palette entries
 * are read only when the header has alpha.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PaletteHeader2 {
   public short[] palette;

   public PaletteHeader2(ImageHeader header, ByteBuffer buffer) {
      // Without alpha the entries stay zero.
      this.palette = new short[4];
      // Skip unused header fields.
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.getShort();
      buffer.getShort();
      if (header.hasAlpha()) {
         short[] palette = this.palette;

         for (int i = 0; i < palette.length; i++) {
            palette[i] = buffer.getShort();
         }
      }

      if (header.hasColorKey()) {
         buffer.getShort();
      }
   }
}
