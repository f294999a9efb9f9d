package app.game;

public final class ChunkBuilder extends ActionProviderHolder {
   public final BlockDecoder decoder;
   public final int tileIndex;
   public final ColorPalette palette;

   public ChunkBuilder(BlockDecoder decoder, int tileIndex, ColorPalette palette) {
      this.decoder = decoder;
      this.tileIndex = tileIndex;
      this.palette = palette;
   }

   // Forced choice: the cell's whole size in 8-pixel tiles (the other builders split or halve it).
   @Override
   public final Bitmap createProvider() {
      return (new TileDecoder3(this.tileIndex, this.decoder.tileWidth / 8, this.decoder.tileHeight / 8, 1, this.decoder.source.duplicateBuffer())).toPixmap(this.palette);
   }
}
