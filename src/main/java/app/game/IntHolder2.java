/*
 * Mutable box for one int, updated in place through shared references.
 */
package app.game;

public final class IntHolder2 {
   public int value;

   public IntHolder2(int value) {
      this.value = value;
   }
}
