/*
 * Supplies a Bitmap by decoding the image at its index from the owner's first block, with a second
 * argument of 0.
 */
package app.game;

public final class TextureRegionHolder extends ActionProviderHolder {
   public final BtxReader owner;
   public final int index;

   public TextureRegionHolder(BtxReader owner, int index) {
      super();
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final Bitmap createProvider() {
      return this.owner.firstBlock.decodeImage(this.index, 0);
   }
}
