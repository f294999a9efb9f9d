package app.game;

/**
 * The cell image of sprite types 153, 161 and 165.
 */
public final class LayerFactory extends ActionProviderHolder {
   public final BlockDecoder decoder;
   public final int tileIndex;
   public final ColorPalette palette;

   public LayerFactory(BlockDecoder decoder, int tileIndex, ColorPalette palette) {
      this.decoder = decoder;
      this.tileIndex = tileIndex;
      this.palette = palette;
   }

   // What sets these types apart is not in the tree: the cell is drawn whole, as ChunkBuilder does.
   @Override
   public final Bitmap createProvider() {
      return new ChunkBuilder(this.decoder, this.tileIndex, this.palette).createProvider();
   }
}
