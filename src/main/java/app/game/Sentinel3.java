/*
 * Holds no state, and its constructors keep none of their arguments.
 */
package app.game;

public final class Sentinel3 {
   public Sentinel3() {
   }

   public Sentinel3(TransformListener listener) {
   }

   public Sentinel3(Sentinel3 other) {
      // Throws NullPointerException when other is null.
      other.getClass();
   }
}
