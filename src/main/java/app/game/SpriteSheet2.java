/*
 * Cuts the sheet's image into an xLen by yLen grid of CachedTexture cells that share one
 * PixmapTexture, and caches the array on the first request. createState decodes the image and
 * substitutes a fallback bitmap when loading fails.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class SpriteSheet2 extends Holder {
   public static final Logger2 log = LoggerFactory.getLogger(SpriteSheet2.class);
   public static final Logger2 modLog = LoggerFactory.instance().getLogger("mod");
   public CachedTexture[] regions = null;

   public SpriteSheet2(DataReader reader) {
      super(reader);
   }

   @Override
   public final CachedTexture[] getChildArrayAt(byte xLen, byte yLen) {
      // Later calls return the first grid unchanged, whatever xLen and yLen they pass.
      if (this.regions != null) {
         return this.regions;
      } else {
         Bitmap image = this.createState();
         Gdx2DPixmap nativeImage = image.pixmap;
         // Integer division drops leftover pixels. A 256x128 image split 4 by 2 gives 64x64 cells,
         // and cell x=1, y=1 lands at index 1*4+1 = 5 with origin (64, 64).
         int cellWidth = nativeImage.getWidth() / xLen;
         int cellHeight = nativeImage.getHeight() / yLen;
         // The decoded bitmap is needed only for its size, so it is freed before the cells are
         // built.
         image.dispose();
         CachedTexture[] cachedTextures = new CachedTexture[yLen * xLen];
         PixmapTexture texture = new PixmapTexture(new DelegatingTimer(this));

         for(int x = 0; x < xLen; ++x) {
            for(int y = 0; y < yLen; ++y) {
               CachedTexture cached = new CachedTexture(texture, x * cellWidth, y * cellHeight, cellWidth, cellHeight);
               cachedTextures[y * xLen + x] = cached;
            }
         }

         this.regions = cachedTextures;
         return cachedTextures;
      }
   }

   @Override
   public final Bitmap createState() {
      try {
         return new Bitmap(this.parent);
      } catch (Exception e) {
         log.error(TextBuilders.newBuilder("Error loading png ").append(this.parent.path()).toString(), e);
         modLog.error(TextBuilders.newBuilder("Error loading png ").append(this.parent.path()).toString(), e);
         // Memory errors propagate; any other load failure is logged to both logs and replaced by
         // a 1x1 white bitmap.
         if (MemoryErrorHandler.isOutOfMemory((GameRuntimeException) e)) {
            throw e;
         } else {
            return new WhiteTextureProvider().createProvider();
         }
      }
   }
}
