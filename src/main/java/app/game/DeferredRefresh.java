/*
 * Runnable that refreshes the login window's PIN field, but only once the window's ready flag is
 * set; before that, running it does nothing.
 */
package app.game;

public final class DeferredRefresh implements Runnable {
    public final DeferredLoginRefresh host;

    public DeferredRefresh(final DeferredLoginRefresh host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
        final LoginWindow loginWindow = this.host.window;
        if (loginWindow.ready) {
            loginWindow.pinField.refresh();
        }
    }
}
