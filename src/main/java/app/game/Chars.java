package app.game;

/**
 * Shared char array constants.
 */
public final class Chars {
    /** The empty array, shared so that clearing a char[] field allocates nothing. */
    public static final char[] EMPTY = new char[0];

    private Chars() {
    }
}
