package app.game;

/**
 * The category byte of a map header. Its codes are not in the tree, so no code has a constant.
 */
public enum EntryCategory {
    ;

    private static final EntryCategory[] VALUES = values();

    /** Null for a code that has no constant. */
    public static EntryCategory fromCode(byte code) {
        int ordinal = code & 0xFF;
        return ordinal < VALUES.length ? VALUES[ordinal] : null;
    }
}
