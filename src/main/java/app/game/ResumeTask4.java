package app.game;

public final class ResumeTask4 implements Runnable {
    public final HudManager produced;

    public ResumeTask4(HudManager hm) {
        this.produced = hm;
    }

    /**
     * Calls toggleLoading(true) on the HUD manager captured at construction.
     */
    @Override
    public final void run() {
        produced.toggleLoading(true);
    }
}
