package app.game;

/**
 * The competitive formats a battle or a listing is played under (a species' own format in
 * Monster.heldItem, the formats it may enter in knownMoves; RANDOMS battles hand out the teams).
 * The tree names only these two; ids and wire codes are the declaration order, a mask bit is
 * 1 << ordinal and the rank (lower is stronger) is the declaration order too. No text id is known
 * for the names.
 */
public enum SortMode {
    DEFAULT, RANDOMS;

    public static final SortMode[] VALUES = values();
    public static final SortMode[] ALL = VALUES;
    public static final SortMode[] MODES = VALUES;
    /** No format at all (an empty mask). */
    public static final SortMode[] NONE = new SortMode[0];

    public final byte id = (byte) this.ordinal();
    public final byte code = this.id;
    public final int rank = this.ordinal();
    public final int nameKey = -1;
    public final int nameId = this.nameKey;
    public final int textId = this.nameKey;

    /** The format with this id, or null for an id no format has. */
    public static SortMode fromId(byte id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : null;
    }

    public static SortMode byId(byte id) {
        return fromId(id);
    }

    public static SortMode fromCode(byte code) {
        return fromId(code);
    }

    /** The formats whose bit is set in the mask, in declaration order. */
    public static SortMode[] fromMask(byte mask) {
        int n = 0;
        for (SortMode mode : VALUES) {
            if ((mask & 1 << mode.ordinal()) != 0) {
                n++;
            }
        }
        SortMode[] modes = new SortMode[n];
        n = 0;
        for (SortMode mode : VALUES) {
            if ((mask & 1 << mode.ordinal()) != 0) {
                modes[n++] = mode;
            }
        }
        return modes;
    }

    /** The first of the formats, or null when there is none. */
    public static SortMode first(SortMode[] modes) {
        return modes.length > 0 ? modes[0] : null;
    }

    /** The format of lowest rank among them, or null when there is none. */
    public static SortMode best(SortMode[] modes) {
        SortMode best = null;
        for (SortMode mode : modes) {
            if (best == null || mode.rank < best.rank) {
                best = mode;
            }
        }
        return best;
    }

    public final String getName() {
        return Strings2.get(this.nameKey);
    }

    /** Whether the players pick their own team: random battles hand the teams out. */
    public final boolean isAllowed() {
        return this != RANDOMS;
    }
}
