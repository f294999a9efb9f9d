/*
 * Runnable that turns the HUD manager's confirm toggle on when run.
 */
package app.game;

public final class ApplyOptionsTask implements Runnable {
    public ApplyOptionsTask() {
    }

    @Override
    public final void run() {
        HudManager.instance.toggleConfirm(true);
    }
}
