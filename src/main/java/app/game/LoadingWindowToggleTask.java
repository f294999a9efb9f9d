/*
 * Runnable that calls toggleLoading(true) on the stored HudManager each time it runs.
 */
package app.game;

public final class LoadingWindowToggleTask implements Runnable {
    public final HudManager produced;

    public LoadingWindowToggleTask(HudManager hm) {
        this.produced = hm;
    }

    @Override
    public final void run() {
        produced.toggleLoading(true);
    }
}
