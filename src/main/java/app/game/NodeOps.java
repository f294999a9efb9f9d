/*
 * Merges two builders, simplifies the result, then builds it, in that order.
 */
package app.game;

public abstract class NodeOps {
   public static LayerBuilder combine(LayerBuilder first, LayerBuilder second) {
      return first.merge(second).simplify().build();
   }
}
