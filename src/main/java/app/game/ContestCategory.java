package app.game;

/** The five contest conditions; value is the position on the wire and in a unit's contest stats. */
public enum ContestCategory {
    COOL, BEAUTY, CUTE, SMART, TOUGH;

    public static final ContestCategory[] VALUES = values();

    public final int value = this.ordinal();

    public static ContestCategory fromValue(byte value) {
        return value >= 0 && value < VALUES.length ? VALUES[value] : null;
    }
}
