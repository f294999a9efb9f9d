/*
 * Wraps an int value that sorts in descending order; baseValue is set at construction and plays no
 * part in comparison.
 */
package app.game;

public final class SortableValue implements Comparable {
   public final int baseValue;
   public int value;

   public SortableValue(int baseValue) {
      this.baseValue = baseValue;
   }

   @Override
   public final int compareTo(Object other) {
      int otherValue = ((SortableValue)other).value;
      int ownValue = this.value;
      // With 5 compared against 8 this returns 1, so 8 sorts first.
      return ownValue == otherValue ? 0 : (otherValue > ownValue ? 1 : -1);
   }
}
