/*
 * Measures a node by its height, giving 0 for null and for SizedValue nodes, which are resumed
 * first.
 */
package app.game;

public final class ZeroSafeMeasure extends Singletons {
   @Override
   public final float sample(Node3 node) {
      if (node instanceof SizedValue) {
         ((SizedValue)node).resume();
         return 0.0F;
      } else {
         return node == null ? 0.0F : node.height;
      }
   }
}
