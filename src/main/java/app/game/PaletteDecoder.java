/*
 * Turns one stored frame into an RGBA bitmap. The frame's secondary bytes hold the palette and its
 * primary bytes hold the pixels. readPos selects the pixel layout, writePos is the row width and
 * mark is the row count. Palette colours are built as ARGB, and each pixel is rotated left by
 * eight bits into RGBA order before it is written.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PaletteDecoder {
   public ChunkData[] frames;

   public final Bitmap decodeFrame(int frame) {
      // An out-of-range frame number returns null instead of throwing.
      if (this.frames.length <= frame || frame < 0) {
         return null;
      }
      ChunkData currentFrame = this.frames[frame];
      byte[] paletteData = currentFrame.secondaryBytes;
      ByteBuffer buffer = ByteBuffer.wrap(paletteData).order(ByteOrder.LITTLE_ENDIAN);
      int[] palette = new int[paletteData.length / 2];

      // 15-bit BGR palette entries expanded to opaque 32-bit colours
      for (int i = 0; i < paletteData.length / 2; i++) {
         short color = buffer.getShort();
         // Example: entry 0x001F puts 248 in bits 16-23, giving 0xFFF80000, which becomes
         // 0xF80000FF after the rotate.
         palette[i] = ((color & 31) * 8 & 0xFF) << 16
            | 0xFF000000
            | (((color & 992) >> 5) * 8 & 0xFF) << 8
            | ((color & 31744) >> 10) * 8 & 0xFF;
      }

      Bitmap spriteTexture = new Bitmap(currentFrame.writePos, currentFrame.mark, Format.RGBA8888);
      spriteTexture.setBlending(BlendMode.None);

      if (currentFrame.readPos == 6) {
         for (int y = 0; y < currentFrame.mark; y++) {
            for (int x = 0; x < currentFrame.writePos; x++) {
               byte value = currentFrame.primaryBytes[y * currentFrame.writePos + x];
               // The low three bits index the palette and the top five bits stay in place as
               // alpha, so 0xF9 gives alpha 0xF8 and index 1.
               int p = (value >> 3) * 8 << 24 | palette[value & 7] & 16777215;
               p = p << 8 | p >>> 24;
               spriteTexture.pixmap.setPixel(x, y, p);
            }
         }
      } else if (currentFrame.readPos == 1) {
         for (int y = 0; y < currentFrame.mark; y++) {
            for (int x = 0; x < currentFrame.writePos; x++) {
               byte value = currentFrame.primaryBytes[y * currentFrame.writePos + x];
               int index = value & 31;
               // The top three bits are stretched to 0-255: 7 gives 31*8 = 248, then 248 | 7 =
               // 255; 4 gives 148.
               int a = (value & 0xFF) >> 5;
               a = (a * 4 + a / 2) * 8;
               a = a | a >> 5;
               int p = a << 24 | palette[index] & 16777215;
               p = p << 8 | p >>> 24;
               spriteTexture.pixmap.setPixel(x, y, p);
            }
         }
      } else if (currentFrame.readPos == 3) {
         byte[] pixelIndices = ByteLayouts.splitNibbles(currentFrame.primaryBytes);
         // In this layout, index zero becomes fully transparent.
         palette[0] = 0;

         for (int y = 0; y < currentFrame.mark; y++) {
            for (int x = 0; x < currentFrame.writePos; x++) {
               int c = pixelIndices[y * currentFrame.writePos + x] & 255;

               if (c >= 0 && c < palette.length) {
                  c = palette[c];
                  c = c << 8 | c >>> 24;
                  spriteTexture.pixmap.setPixel(x, y, c);
               } else {
                  // Out-of-range indices are only logged, and that pixel is left unwritten.
                  System.out.println(currentFrame.readPos + " frmt palette out of bounds (" + c + ")");
               }
            }
         }
      } else {
         System.out.println("UNK FORMAT = " + currentFrame.readPos);
      }

      // Trailing pixel data is only reported; the bitmap is still returned.
      if (currentFrame.primaryBytes.length > currentFrame.mark * currentFrame.writePos + currentFrame.writePos) {
         System.out.println("more imagedata inside");
      }

      return spriteTexture;
   }
}
