/*
 * Defers a call to toggleServer(true) on the stored HudManager until run is invoked.
 */
package app.game;

public final class DeferredToggleTask implements Runnable {
   public final HudManager target;

   public DeferredToggleTask(HudManager target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.toggleServer(true);
   }
}
