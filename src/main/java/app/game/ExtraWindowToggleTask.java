/*
 * Flips the handler's active flag and posts a TimerReset carrying the HUD and the new value.
 */
package app.game;

public final class ExtraWindowToggleTask implements Runnable {
   public final ToggleTarget handler;

   public ExtraWindowToggleTask(ToggleTarget handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      ToggleTarget target = this.handler;
      boolean active;
      target.active = active = !target.active;
      GameContext2.loader.post(new TimerReset(HudManager.instance, active));
   }
}
