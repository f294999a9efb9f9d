/*
 * A Runnable that calls toggleConfirm(false) on the static HudManager instance when run.
 */
package app.game;

public final class SessionShutdownTask implements Runnable {
    public final MainMenu owner;

    public SessionShutdownTask(final MainMenu owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HudManager.instance.toggleConfirm(false);
    }
}
