package app.game;

/**
 * Reads the scene of its owner's window and calls getClass on it if it is present. A null window
 * throws NullPointerException.
 */
public final class SelectionNotifier implements Runnable {
    public final WindowRefreshHandler owner;

    public SelectionNotifier(WindowRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ContextHolder ctx = this.owner.window.scene;
        if (ctx != null) {
            ctx.getClass();
        }
    }
}
