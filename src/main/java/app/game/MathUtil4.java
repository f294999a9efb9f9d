package app.game;

public abstract class MathUtil4 {
   /**
    * Subtracts the product of all three factors from initial, e.g. 10 - 2 * 3 * 1 = 4.
    */
   public static float subtractProduct(float a, float b, float c, float initial) {
      return initial - a * b * c;
   }
}
