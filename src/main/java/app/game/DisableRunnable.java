/*
 * Runnable that, when run, calls toggleLoading(false) on the HudManager given at construction.
 */
package app.game;

public final class DisableRunnable implements Runnable {
    public final HudManager hudManager;

    public DisableRunnable(HudManager hudManager) {
        this.hudManager = hudManager;
    }

    @Override
    public final void run() {
        this.hudManager.toggleLoading(false);
    }
}
