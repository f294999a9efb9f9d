/*
 * Each createProvider call makes a new TileDecoder3 over source.duplicateBuffer() with tileSize,
 * 8, 8 and 1, then renders a Bitmap using the ColorPalette mapped to key.
 */
package app.game;

import java.util.HashMap;
import java.util.Map;

public final class TileSetFactory extends ActionProviderHolder {
   public final int tileSize;
   public final GbaRom source;
   public final Map entryMap;
   public final short key;

   public TileSetFactory(int tileSize, GbaRom source, HashMap entries, short key) {
      this.tileSize = tileSize;
      this.source = source;
      this.entryMap = entries;
      this.key = key;
   }

   @Override
   public final Bitmap createProvider() {
      TileDecoder3 tileDecoder = new TileDecoder3(this.tileSize, 8, 8, 1, this.source.duplicateBuffer());
      // If entryMap has no value for key, null is passed as the palette.
      return tileDecoder.toPixmap((ColorPalette)this.entryMap.get(this.key));
   }
}
