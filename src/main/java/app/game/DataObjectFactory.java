/*
 * Pool factory: each newObject call returns a fresh DragState.
 */
package app.game;

public final class DataObjectFactory extends ObjectPool2 {
   @Override
   public final Object newObject() {
      return new DragState();
   }
}
