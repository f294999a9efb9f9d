/*
 * Static integer helpers: bit length found by unsigned shifting, and index computation handed on
 * to IndexMath.
 */
package app.game;

public abstract class BitUtil {
   public static int bitLength(int value) {
      int length;
      // The unsigned shift makes any negative value return 32; zero returns 0.
      for(length = 0; value != 0; value >>>= 1) {
         ++length;
      }

      return length;
   }

   public static int computeIndex(int total, int size, int parts, int offset) {
      return IndexMath.computeIndex(total, size, parts, offset);
   }
}
