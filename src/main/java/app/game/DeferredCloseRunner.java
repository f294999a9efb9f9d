/*
 * Runnable that calls close(false, true) on the Report it was given.
 */
package app.game;

public final class DeferredCloseRunner implements Runnable {
    public final Report host;

    public DeferredCloseRunner(Report host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.close(false, true);
    }
}
