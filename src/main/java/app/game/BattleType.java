package app.game;

/**
 * The kind of battle (wild, trainer, contest, preview...) and its ruleset (standard, rotation,
 * horde, grid...): the match packet sends one of each; code is the value on the wire.
 */
public enum BattleType {
    DEFAULT, STANDARD, WILD, HORDE_BATTLE, ROTATION_BATTLE, GRID, CONTEST, INVERSE_TYPINGS, PLAYER_AS_MONSTER, SPECIAL, PREVIEW,
    DEBUG, NONE;

    public static final BattleType[] VALUES = values();

    public final byte code = (byte) this.ordinal();
    /** No text id is known for the names of the kinds. */
    public final int nameKey = -1;

    public static BattleType fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : NONE;
    }

    public static BattleType fromId(byte code) {
        return fromCode(code);
    }

    public final int getNameId() {
        return this.nameKey;
    }

    /** Slots per side: a horde faces five wild units, a rotation has three on each side. */
    public final byte slotCount(byte side) {
        if (this == HORDE_BATTLE) {
            return (byte) (side == 0 ? 1 : 5);
        }
        return (byte) (this == ROTATION_BATTLE ? 3 : 1);
    }

    public final byte getSideSize(byte side) {
        return this.slotCount(side);
    }

    public final byte getPartySize(byte side) {
        return this.slotCount(side);
    }

    /** Whether a unit in that slot shows its status highlight: only the slots in play do. */
    public final boolean isHighlighted(byte slot) {
        return this != ROTATION_BATTLE || slot == 0;
    }
}
