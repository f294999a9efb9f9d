package app.game;

/**
 * The client's run flags that background tasks set (Game2.hudState): running is cleared once the
 * start-up loader task is handed over (StopTimerTask); active is cleared while an update runs
 * (UpdateWorkTask) and set again on exit (HudActivateTask).
 */
public final class HudState {
    public volatile boolean running = true;
    public volatile boolean active = true;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
