/*
 * Handler that passes 0 to its parent constructor and adds nothing.
 */
package app.game;

public final class EmptyHandler extends Emitter2 {
   public EmptyHandler() {
      super(0);
   }
}
