package app.game;

/**
 * Each run calls host.close(false, true) with those fixed arguments.
 */
public final class DeferredCloseRunner implements Runnable {
    public final Host host;

    public DeferredCloseRunner(Host host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.close(false, true);
    }
}
