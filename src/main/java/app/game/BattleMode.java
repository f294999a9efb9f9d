package app.game;

/**
 * The mode of a battle (normal, the player as a monster, an event, a contest...) and the places a
 * party's units are kept and shown (the party, the PC boxes, a trade, a rental party, the day
 * care); the match packet sends the mode as the position, so CONTEST stays fifth. index is the
 * position; slotCount the units it holds.
 */
public enum BattleMode {
    NORMAL(6, false, false, true),
    PLAYER_AS_MONSTER(1, false, false, true),
    EVENT(6, false, false, false),
    VOID(0, false, false, false),
    CONTEST(1, false, false, true),
    PARTY(6, true, true, true),
    PC(30, true, true, false),
    TRADE(6, false, false, true),
    RENTAL_PARTY(6, false, false, true),
    DAYCARE(2, false, false, false),
    PARTY_AND_BOX(36, true, true, true);

    public static final BattleMode DEFAULT = NORMAL;
    public static final BattleMode[] VALUES = values();
    public static final BattleMode[] ALL = VALUES;
    /** The order the channels are read in: party first, then the boxes. */
    public static final BattleMode[] DEFAULT_ORDER = {PARTY, PC, DAYCARE, TRADE, RENTAL_PARTY, EVENT};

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
