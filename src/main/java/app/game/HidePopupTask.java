/*
 * Runnable that calls toggleServer(false) on the given HudManager, so the call can be queued and
 * run later.
 */
package app.game;

public final class HidePopupTask implements Runnable {
   public final HudManager popup;

   public HidePopupTask(HudManager popup) {
      this.popup = popup;
   }

   @Override
   public final void run() {
      this.popup.toggleServer(false);
   }
}
