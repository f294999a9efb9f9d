package app.game;

/**
 * The tournament and ranked formats: the groups a player signs up for on the Report's form, the
 * ranking categories (RankInfo's owner), a bracket's format (SlotPair) and a tournament match's
 * (BattleState.session). id is the value on the wire both ways (code) and, with the level, keys
 * the session's rank cache (index, variantIndex). The room state sets each format's signup time
 * and whether it is open. The tree names no format, so none is listed; the lookups find none
 * until they are.
 */
public enum TournamentFormat {
    ;

    public static final TournamentFormat[] ALL = values();

    public final byte id;
    public final byte code;
    public final byte index;
    public final byte variantIndex;
    /** Formats of one group share it; an alternate one is named after its group's main format. */
    public final int groupId;
    public final boolean alternate;
    public final boolean exclusive;
    /** Whether ranks are kept per level; otherwise every level shares level 0's. */
    public final boolean variantsEnabled;
    public final int sortKey;
    /** The key of the format's flag in the session's game-mode settings. */
    public final int mode;
    public final BattleType battleType;
    public final SortMode sortMode;
    public long timestamp;
    public boolean enabled;

    TournamentFormat(byte id, int groupId, boolean alternate, boolean exclusive, boolean variantsEnabled, int sortKey, int mode,
            BattleType battleType, SortMode sortMode) {
        this.id = id;
        this.code = id;
        this.index = id;
        this.variantIndex = id;
        this.groupId = groupId;
        this.alternate = alternate;
        this.exclusive = exclusive;
        this.variantsEnabled = variantsEnabled;
        this.sortKey = sortKey;
        this.mode = mode;
        this.battleType = battleType;
        this.sortMode = sortMode;
    }

    /** The format with this id, or null for an id none has. */
    public static TournamentFormat byId(byte id) {
        for (TournamentFormat format : ALL) {
            if (format.id == id) {
                return format;
            }
        }
        return null;
    }

    public static TournamentFormat of(byte id) {
        return byId(id);
    }

    public static TournamentFormat fromCode(byte code) {
        return byId(code);
    }

    /** The first format played as this battle type under this sort mode, or null. */
    public static TournamentFormat resolve(BattleType battleType, SortMode sortMode) {
        for (TournamentFormat format : ALL) {
            if (format.battleType == battleType && format.sortMode == sortMode) {
                return format;
            }
        }
        return null;
    }
}
