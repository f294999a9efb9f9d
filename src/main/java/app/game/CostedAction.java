/*
 * A direction set built with fixed bytes 96 and 0, whose randomDelay is always 350.
 */
package app.game;

public final class CostedAction extends VariantSet {
   
   public CostedAction(Direction ...directions) {
      super((byte)96, (byte)0, directions);
   }
   
   @Override
   public int randomDelay() {
      return 350;
   }
}
