package app.game;

/** The key that ShortKeyMap stores in a slot that holds no entry. */
public final class Sentinels {
    public static final short NO_ENTRY = 0;
}
