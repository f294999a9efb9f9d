package app.game;

public final class RetryTask2 implements Runnable {
    @Override
    public final void run() {
        // Turns the HUD progress indicator on, passing RegionId.EMPTY as its region.
        HudManager.instance.toggleProgress(true, RegionId.EMPTY);
    }
}
