/*
 * Runnable that calls toggleFilter(null, true, false) on HudManager.instance.
 */
package app.game;

public final class FlushTask4 implements Runnable {
    @Override
    public final void run() {
        HudManager.instance.toggleFilter(null, true, false);
    }
}
