package app.game;

/**
 * The counters of the progress shown in the HUD's progress window (HudManager.toggleProgress
 * resets them when the window closes).
 */
public final class ProgressStats {

    public static final ProgressStats active = new ProgressStats();

    public int value;
    public int maximum;
    public int stage;
    public int step;
    public int flags;
    public long startTime;
    public long endTime;
    public long elapsed;
    public long lastUpdate;
    public int state;
}
