package app.game;

/**
 * Runnable that sets the HUD state's running flag to false when run.
 */
public final class StopTimerTask implements Runnable {
    @Override
    public final void run() {
        Game2.hudState.setRunning(false);
    }
}
