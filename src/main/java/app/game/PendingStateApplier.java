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
        final Widget window = owner.assetWindow;
        // The window position is saved before removal. Clearing assetWindow makes a second run do
        // nothing.
        if (window != null) {
            owner.assetWindowX = window.x;
            owner.assetWindowY = window.y;
            owner.removeComponent(window);
            owner.assetWindow = null;
        }
    }
}
