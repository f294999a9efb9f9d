/*
 * A VariantSet built with bytes 127 and 0 whose random delay is always zero and which reports
 * itself as special.
 */
package app.game;

public final class GroupNode extends VariantSet {
   public GroupNode(Direction... directions) {
      super((byte)127, (byte)0, directions);
   }

   @Override
   public final int randomDelay() {
      return 0;
   }

   @Override
   public final boolean isSpecial() {
      return true;
   }
}
