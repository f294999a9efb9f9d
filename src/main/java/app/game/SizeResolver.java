/*
 * Returns the X scale of SizedValue nodes, otherwise the node's width, and 0 for null.
 */
package app.game;

public final class SizeResolver extends Singletons {
   public final float sample(Node3 actor) {
      if (actor instanceof SizedValue) {
         return ((SizedValue)actor).getScaleX();
      } else {
         return actor == null ? 0.0F : actor.width;
      }
   }
}
