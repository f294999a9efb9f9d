/*
 * Runnable that writes one of two console strings, 1378 or 1379, at level -1 depending on whether
 * Logger3's logger is enabled.
 */
package app.game;

public final class StatusMessageTask implements Runnable {
    public final Console callback;

    public StatusMessageTask(final Console callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Enablement is checked at run time, so the message reflects the logger state when the
        // task runs, not when it was created.
        if (Logger3.logger.isEnabled()) {
            this.callback.log(-1, Strings2.getString(1378));
        } else {
            this.callback.log(-1, Strings2.getString(1379));
        }
    }
}
