package app.game;

/** Remembers when the user last pressed a button on a timestamp label (TimestampListener). */
public final class ActivityTimer {
    /** System time in milliseconds of the last press. */
    public long lastActivity;
}
