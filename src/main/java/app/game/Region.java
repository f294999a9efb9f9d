package app.game;

/**
 * A unit's stats, in the order the data packs IVs and EVs (five bits or one short per stat):
 * the six base stats, then accuracy and evasion, which only have battle stages. index (also
 * read as id, stat, statIndex, kind, shift, tier) is the position; bit is the position in a
 * packet's stat mask. The base-stat formula adds baseValue before and bonus after the level
 * scaling (HP: 100 and 10, the others 0 and 5).
 */
public enum Region {
    HP(100, 10, false),
    ATTACK(0, 5, false),
    DEFENSE(0, 5, false),
    SPEED(0, 5, false),
    SP_ATTACK(0, 5, false),
    SP_DEFENSE(0, 5, false),
    ACCURACY(0, 0, true),
    EVASION(0, 0, true);

    public static final Region[] VALUES = values();
    public static final Region[] ALL = VALUES, all = VALUES, entries = VALUES, ALL_REGIONS = VALUES;
    /** The six base stats. */
    public static final Region[] STATS = {HP, ATTACK, DEFENSE, SPEED, SP_ATTACK, SP_DEFENSE};
    public static final Region[] ORDERED = STATS, ORDER = STATS, REGIONS = STATS;
    /** The stats with battle stages. */
    public static final Region[] BOOSTABLE = {ATTACK, DEFENSE, SPEED, SP_ATTACK, SP_DEFENSE, ACCURACY, EVASION};
    public static final Region[] DEFAULT = BOOSTABLE;
    public static final Region[] EMPTY = new Region[0], NONE = EMPTY;

    public final int index = this.ordinal();
    public final byte id = (byte) this.index, stat = this.id, statIndex = this.id, kind = this.id, shift = this.id,
            tier = this.id, bit = this.id;
    public final int baseValue;
    public final int bonus;
    /** Accuracy and evasion: no base value, IV or EV, and not shown with the stats. */
    public final boolean hidden, excluded, ignored, special, disabled;

    Region(int baseValue, int bonus, boolean battleOnly) {
        this.baseValue = baseValue;
        this.bonus = bonus;
        this.hidden = this.excluded = this.ignored = this.special = this.disabled = battleOnly;
    }

    public static Region fromIndex(byte index) {
        return index >= 0 && index < VALUES.length ? VALUES[index] : null;
    }

    public static Region fromId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : null;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isExcluded() {
        return this.excluded;
    }
}
