package app.game;

/**
 * The screen passed in must be a WardrobeScreen, or run() fails on the cast.
 */
public final class ScheduledCallback implements Runnable {
    public final BaseScreen callback;

    public ScheduledCallback(BaseScreen screen) {
        this.callback = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((WardrobeScreen) this.callback).owner.handle(this.callback);
    }
}
