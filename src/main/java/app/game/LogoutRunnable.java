/*
 * Toggles the HUD dialog, passing true as the second flag only when no broker window is open, then
 * dismisses the given panel.
 */
package app.game;

public final class LogoutRunnable implements Runnable {
    public final HudPanel callback;

    public LogoutRunnable(HudPanel cv) {
        this.callback = cv;
    }

    @Override
    public void run() {
        if (HudManager.instance.brokerWindow == null) {
            HudManager.instance.toggleDialog( null,true, false);
        } else
            HudManager.instance.toggleDialog(null , false, false);
        callback.dismiss();
    }
  
}
