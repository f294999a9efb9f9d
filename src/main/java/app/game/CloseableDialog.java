package app.game;

/**
 * A window that ShutdownTask4 closes: it is taken off the screen and destroyed, or, when
 * quitOnClose is set, closing it restarts the client (after the console's confirmation if there
 * is a console).
 */
public class CloseableDialog extends Actor2 {
    public boolean quitOnClose;
}
