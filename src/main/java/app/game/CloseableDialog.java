package app.game;

/**
 * A window whose close button runs CloseableDialogCloseTask: it is taken off the screen and destroyed, or,
 * when quitOnClose is set, closing it restarts the client (after the console's confirmation if
 * there is a console).
 */
public class CloseableDialog extends Actor2 {
    public boolean quitOnClose;

    public CloseableDialog() {
        this.addCloseCallback(new CloseableDialogCloseTask(this));
    }
}
