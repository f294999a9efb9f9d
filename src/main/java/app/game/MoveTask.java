/*
 * Timed task that, when run, calls the screen's handleKey with code 0, the stored target and the
 * immediate flag, deferring that call until the task runs.
 */
package app.game;

public final class MoveTask extends TimedTask {
   public final Vector3 target;
   public final boolean immediate;
   public final Screen manager;

   public MoveTask(Screen manager, Vector3 target, boolean immediate) {
      this.manager = manager;
      this.target = target;
      this.immediate = immediate;
   }

   @Override
   public final void run() {
      this.manager.handleKey((byte)0, this.target, 1, true, this.immediate, false);
   }
}
