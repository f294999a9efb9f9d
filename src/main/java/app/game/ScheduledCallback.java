/*
 * Runnable that passes its stored object, which must be a WardrobeScreen, to that screen's owner's
 * handle().
 */
package app.game;

public final class ScheduledCallback implements Runnable {
    public final Actor2 callback;

    public ScheduledCallback(Actor2 screen) {
        this.callback = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((WardrobeScreen) this.callback).owner.handle(this.callback);
    }
}
