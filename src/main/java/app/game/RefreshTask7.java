/*
 * Runnable that calls refresh on the given GameContext each time it runs.
 */
package app.game;

public final class RefreshTask7 implements Runnable {
   public final GameContext target;

   public RefreshTask7(GameContext target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.refresh();
   }
}
