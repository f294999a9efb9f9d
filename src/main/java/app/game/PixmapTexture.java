/*
 * Lazily builds a repeat-wrapped Texture from a Bitmap its source creates. While a texture exists
 * the object is registered in ObjectRegistry4; on expiry the texture is dropped and disposed.
 * Every load stamps lastUsed with the frame time. With opaqueOnly set, the first load records
 * which pixel rows hold a pixel with a non-zero low byte, and this requires RGBA8888.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashSet;

public final class PixmapTexture extends Effect3 {
   public ActionProviderHolder source;
   public boolean opaqueOnly = false;
   /**
    * Stays -1 until loadPixmap reads the pixmap's size.
    */
   public int width = -1;
   public int height = -1;
   public BitSet opaqueRows = null;
   public Texture texture;
   public static final PixmapTexture EMPTY;

   static {
      // Two instances are created and each adds itself as its own holder; only the first is kept,
      // as EMPTY.
      PixmapTexture empty = new PixmapTexture(new FormatProvider());
      EMPTY = empty;
      empty.addHolder(empty);
      PixmapTexture white = new PixmapTexture(new WhiteTextureProvider());
      white.addHolder(white);
   }

   public PixmapTexture(ActionProviderHolder source) {
      this.source = source;
   }

   public final Bitmap loadPixmap() {
      this.lastUsed = FrameClock.frameTime;
      Bitmap bitmap = this.source.createProvider();
      Gdx2DPixmap pixmap = bitmap.pixmap;
      this.width = pixmap.getWidth();
      this.height = pixmap.getHeight();
      // Rows are scanned only once; later loads reuse the existing BitSet.
      if (this.opaqueOnly && this.opaqueRows == null) {
         this.opaqueRows = new BitSet(bitmap.pixmap.getHeight());
         if (bitmap.getFormat() != Format.RGBA8888) {
            throw new RuntimeException("Not supported pixmap format.");
         }

         // 4 bytes per RGBA8888 pixel. With width 64 a row is 256 bytes, so an int read ending at
         // byte 264 belongs to row 1.
         int rowStride = this.width * 4;
         ByteBuffer pixels = bitmap.getPixels();

         // marks every row holding a pixel with a non-zero low byte, then skips to the next row
         while(pixels.hasRemaining()) {
            if ((pixels.getInt() & 255) != 0) {
               int row = (pixels.position() - 4) / rowStride;
               this.opaqueRows.set(row);
               // Jumping to the next row start means each row is read only up to its first hit.
               pixels.position((row + 1) * rowStride);
            }
         }

         // Rewinds the shared pixel buffer so later readers of the bitmap start from the first
         // pixel.
         pixels.position(0);
      }

      return bitmap;
   }

   public final Texture getTexture() {
      this.lastUsed = FrameClock.frameTime;
      if (this.texture != null) {
         return this.texture;
      } else {
         Bitmap bitmap = this.loadPixmap();
         Texture created = this.texture = new Texture(bitmap);
         TextureWrap wrap = TextureWrap.Repeat;
         created.setWrap(wrap, wrap);
         ObjectRegistry4.register(this);
         // The pixmap is not kept once the texture exists; a later load asks source for a new one.
         bitmap.dispose();
         return this.texture;
      }
   }

   public final Texture toTexture() { return getTexture(); }
   public final Texture getRegion() { return getTexture(); }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   @Override
   public final void onExpired() {
      // The field is cleared and the registry entry removed under the registry's lock before the
      // old texture is disposed, so the next getTexture rebuilds it.
      Texture old = this.texture;
      this.texture = null;
      HashSet registry = ObjectRegistry4.registry;
      synchronized(registry) {
         registry.remove(this);
      }

      if (old != null) {
         old.dispose();
      }
   }
}
