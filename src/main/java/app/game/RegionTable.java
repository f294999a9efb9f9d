package app.game;

/**
 * Helpers for the enums that the code keeps as plain ints: a value is 1 + its ordinal (0 stands
 * for none), and the switches over such a value branch on its ordinal.
 */
public final class RegionTable {
   private RegionTable() {
   }

   /** The ordinal of a value kept as 1 + ordinal. */
   public static int ordinal(int value) {
      return value - 1;
   }

   /** Every value of an enum with count constants, in order: 1 to count. */
   public static int[] values(int count) {
      int[] values = new int[count];
      for (int i = 0; i < count; i++) {
         values[i] = i + 1;
      }
      return values;
   }

   public static int hashOf(int value) {
      return Integer.hashCode(value);
   }
}
