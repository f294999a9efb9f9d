package app.game;

/**
 * The count PlayTimeRecord adds to its 60 slots an hour of the character record. Nothing in the
 * tree sets it: it stays 0.
 */
public final class PlayClock {
    public static int minutes;

    private PlayClock() {
    }
}
