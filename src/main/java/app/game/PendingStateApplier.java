package app.game;

public final class PendingStateApplier implements Runnable {
    public final HudManager owner;

    public PendingStateApplier(final HudManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        final HudManager owner = this.owner;
        final Widget window = owner.bxWindow;
        // The window position is saved before removal. Clearing bxWindow makes a second run do
        // nothing.
        if (window != null) {
            owner.bxX = window.x;
            owner.bxY = window.y;
            owner.removeComponent(window);
            owner.bxWindow = null;
        }
    }
}
