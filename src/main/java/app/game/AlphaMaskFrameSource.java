package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * A frame cut down by a mask image: only the frame's pixels where the mask is not transparent are
 * kept (see MountPointCache).
 */
public final class AlphaMaskFrameSource extends ActionProviderHolder {
   public final PixmapTexture frame;
   public final FilePath mask;

   public AlphaMaskFrameSource(PixmapTexture frame, FilePath mask) {
      this.frame = frame;
      this.mask = mask;
   }

   @Override
   public final Bitmap createProvider() {
      Bitmap image = this.frame.loadPixmap();
      Bitmap mask = new Bitmap(this.mask);
      int width = image.getWidth();
      int height = image.getHeight();
      Bitmap result = new Bitmap(width, height, Format.RGBA8888);
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            if (x < mask.getWidth() && y < mask.getHeight() && (mask.getPixel(x, y) & 0xFF) != 0) {
               result.pixmap.setPixel(x, y, image.getPixel(x, y));
            }
         }
      }
      image.dispose();
      mask.dispose();
      return result;
   }
}
