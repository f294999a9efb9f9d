package app.game;

/**
 * The places a party's units are kept and shown, by position as the member update (0x16) and the
 * channel packet (0x13) send them: the party, the PC boxes, a trade, the day care, a rental
 * party, an event's. A match's mode is GameMode; NORMAL and PLAYER_AS_MONSTER name its modes here.
 * index is the position; slotCount the units it holds.
 */
public enum BattleMode {
    PARTY(6, true, true, true),
    PC(30, true, true, false),
    TRADE(6, false, false, true),
    // Forced choice: the day care third (a table moved into, as the party and the boxes).
    DAYCARE(2, false, false, false),
    RENTAL_PARTY(6, false, false, true),
    // Forced choice: VOID fifth; the tree names no place at positions 6 to 8.
    VOID(0, false, false, false),
    PLACE_6(0, false, false, false),
    PLACE_7(0, false, false, false),
    PLACE_8(0, false, false, false),
    EVENT(6, false, false, false);

    public static final GameMode NORMAL = GameMode.NORMAL, PLAYER_AS_MONSTER = GameMode.PLAYER_AS_MONSTER;
    // Forced choice: the battle screen's place (BattleScreen.mode, set and never read) is the party.
    public static final BattleMode DEFAULT = PARTY;
    public static final BattleMode[] VALUES = values();
    public static final BattleMode[] ALL = VALUES;
    /** The order the channels are read in: party first, then the boxes. */
    public static final BattleMode[] DEFAULT_ORDER = {PARTY, PC, DAYCARE, TRADE, RENTAL_PARTY, EVENT};
    /** The places the party panel refreshes from (MonsterPartyPanel.anySlotFlagged). */
    public static final BattleMode[] PARTY_AND_BOX = {PARTY, PC};

    public final int index = this.ordinal();
    public final byte code = (byte) this.index, data = this.code;
    public final int slotCount;
    public final boolean usesTabs;
    public final boolean draggable;
    private final boolean healthBar;

    BattleMode(int slotCount, boolean usesTabs, boolean draggable, boolean healthBar) {
        this.slotCount = slotCount;
        this.usesTabs = usesTabs;
        this.draggable = draggable;
        this.healthBar = healthBar;
    }

    public static BattleMode fromId(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : VOID;
    }

    public static BattleMode fromValue(byte code) {
        return fromId(code);
    }

    public static BattleMode fromByte(byte code) {
        return fromId(code);
    }

    public final boolean allowsHealthBar() {
        return this.healthBar;
    }
}
