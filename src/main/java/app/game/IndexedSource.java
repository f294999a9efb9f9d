/*
 * Each createProvider call decodes the image at the stored index from the source reader's first
 * block, passing 1 as the second argument.
 */
package app.game;

public final class IndexedSource extends ActionProviderHolder {
   public final BtxReader source;
   public final int index;

   public IndexedSource(BtxReader source, int index) {
      this.source = source;
      this.index = index;
   }

   @Override
   public final Bitmap createProvider() {
      return this.source.firstBlock.decodeImage(this.index, 1);
   }
}
