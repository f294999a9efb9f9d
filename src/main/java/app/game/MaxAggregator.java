/*
 * Returns the largest of the given int or float values, boxed.
 */
package app.game;

public final class MaxAggregator extends NumberProvider {
   @Override
   public final Integer selectInt(int... values) {
      // Seeded from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
      int max = values[0];

      for (int i = 1; i < values.length; i++) {
         max = Math.max(max, values[i]);
      }

      return max;
   }

   @Override
   public final Float selectFloat(float... values) {
      float max = values[0];

      for (int i = 1; i < values.length; i++) {
         max = Math.max(max, values[i]);
      }

      return max;
   }
}
