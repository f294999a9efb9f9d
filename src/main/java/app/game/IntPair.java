/*
 * Mutable pair of ints that prints as first=second, for example 3=7.
 */
package app.game;

public final class IntPair {
   public int first;
   public int second;

   @Override
   public final String toString() {
      return this.first + "=" + this.second;
   }
}
