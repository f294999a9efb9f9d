/*
 * Refreshes the host session, then flips the shared static debug counter between 0 and 450 and
 * sets the host's button checked exactly when the counter ends up nonzero.
 */
package app.game;

public final class DebugToggleTask implements Runnable {
    public final GameSession host;

    public DebugToggleTask(GameSession host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.refresh();
        Button button;
        boolean checked;
        if (AppPaths.debugCounter == 0) {
            AppPaths.debugCounter = 450;
            button = this.host.button;
            checked = true;
        } else {
            AppPaths.debugCounter = 0;
            button = this.host.button;
            checked = false;
        }

        button.model.setChecked(checked);
    }
}
