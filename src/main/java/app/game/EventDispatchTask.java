/*
 * Defers opening a rental window: run passes the stored state and window to HudManager's shared
 * instance.
 */
package app.game;

public final class EventDispatchTask implements Runnable {
    public final GameState s;
    public final RentalWindow l;

    public EventDispatchTask(RentalWindow l, GameState s) {
        this.l = l;
        this.s = s;
    }

    @Override
    public void run() {
        HudManager.instance.openWindow(s, l);
    }
}
