/*
 * Fills a bitmap from row-major ARGB ints, with one drawPixel call per pixel.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class ArgbGrid extends Bitmap {
   public ArgbGrid(int[] argbData, int width, int height, Format format) {
      super(width, height, format);

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            int pix = argbData[y * width + x];
            // Moves alpha from the top byte to the bottom byte: 0x80FF0000 becomes 0xFF000080.
            int rgba = pix << 8 & -256 | pix >> 24 & 255;
            this.drawPixel(x, y, rgba);
         }
      }

   }
}
