/*
 * Decodes one 8x8 tile from the ROM data into a Bitmap, coloured with the palette that
 * TextureCache returns for paletteIndex.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileImageSource extends ActionProviderHolder {
    public final GbaRom tileData;
    public final int tileId;
    public final int paletteIndex;

    public TileImageSource(GbaRom tileData, int tileId, int paletteIndex) {
        this.tileData = tileData;
        this.tileId = tileId;
        this.paletteIndex = paletteIndex;
    }

   @Override
   public final Bitmap createProvider() {
      // The same duplicated buffer is handed to both the decoder and the cache.
      ByteBuffer buffer = this.tileData.duplicateBuffer();
      return (new TileDecoder3(this.tileId, 8, 8, 1, buffer)).toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.paletteIndex, buffer, (byte)0));
   }
}
