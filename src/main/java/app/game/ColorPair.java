/*
 * Bundles a palette with a primary and secondary color, storing any color equal to Frame.WHITE as
 * null.
 */
package app.game;

public final class ColorPair {

   public final TurnListener palette;
   public final Frame primaryColor;
   public final Frame secondaryColor;

   public ColorPair(TurnListener palette, Frame primary, Frame secondary) {
      // A null secondary copies the primary, so it also becomes null when the primary is white.
      if (secondary == null) {
         secondary = primary;
      }

      this.palette = palette;
      this.primaryColor = nullIfWhite(primary);
      this.secondaryColor = nullIfWhite(secondary);
   }

   public static Frame nullIfWhite(Frame color) {
      return Frame.WHITE.equals(color) ? null : color;
   }
}
