/*
 * Each createProvider call builds a Bitmap from the stored pixel data. A TileDecoder3 reads the
 * buffer returned by duplicateBuffer using the stored channel count, and its pixmap is produced
 * against a TextureCache buffer fetched for the stored depth from that same data.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PixelDataSource extends ActionProviderHolder {
    public final GbaRom buffer;
   public final int channels;
   public final int depth;

    public PixelDataSource(GbaRom buffer, int channels, int depth) {
        this.buffer = buffer;
        this.channels = channels;
        this.depth = depth;
    }

    @Override
    public final Bitmap createProvider() {
      ByteBuffer data = this.buffer.duplicateBuffer();
      return new TileDecoder3(
            this.channels, 8, 8, 1, data
         )
         .toPixmap(
            TextureCache.INSTANCE
               .getOrCreateBuffer(
                  1,
                  this.depth,
                  data,
                  (byte)0
               )
         );
   }
}
