/*
 * Decodes the configured tile from the decoder's source into a bitmap with the given palette, each
 * time a provider is requested.
 */
package app.game;

public final class SceneFactory extends ActionProviderHolder {
   public final int tileIndex;
   public final ColorPalette palette;
   public final BlockDecoder decoder;

   public SceneFactory(BlockDecoder decoder, int tileIndex, ColorPalette palette) {
      this.decoder = decoder;
      this.tileIndex = tileIndex;
      this.palette = palette;
   }

   @Override
   public final Bitmap createProvider() {
      // The tile is decoded as tileWidth/2/8 by tileHeight/8, so a 64x32 tile gives 4x4.
      return (new TileDecoder3(this.tileIndex, this.decoder.tileWidth / 2 / 8, this.decoder.tileHeight / 8, 1, this.decoder.source.duplicateBuffer())).toPixmap(this.palette);
   }
}
