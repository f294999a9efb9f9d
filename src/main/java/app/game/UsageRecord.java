package app.game;

/**
 * The wall-clock time and the monotonic time, both in ms, taken together once when the client
 * started. savedMillis plus the monotonic time since baseMillis is what the wall clock should read
 * now; ServerConnector warns when the two differ by about a day.
 */
public final class UsageRecord {

    public static final long START_MILLIS = System.currentTimeMillis();
    public static final long START_MONOTONIC = System.nanoTime() / 1000000L;

    public final long savedMillis = START_MILLIS;
    public final long baseMillis = START_MONOTONIC;

    /** A wall clock set before 1970 gives nothing to compare with. */
    public final boolean hasRecord() {
        return savedMillis > 0L;
    }
}
