package app.game;

import com.badlogic.gdx.utils.ShortArray;

/**
 * The places an avatar wears parts: the eight looks a character is made with (HAIR to LEGGINGS,
 * stored at sourceIndex in a Slot's look) and the items worn on top (HAT, BIKE, FISHING_ROD, none
 * of them in the look); the optional ones may stay empty. index is the slot's number on the wire and in the per-slot arrays;
 * options are the part ids a player may choose. The tree holds no text ids for the slots' names
 * (getNameId -1).
 */
public enum BodySlot {
    BIKE(-1, true),
    FISHING_ROD(-1, true),
    HAIR(0, false),
    EYES(1, false),
    FACIAL_HAIR(2, true),
    BACK(3, true),
    TOP(4, false),
    GLOVES(5, true),
    FOOTWEAR(6, false),
    LEGGINGS(7, false),
    HAT(-1, false),
    /** The twelfth slot that the customize screen and the tint and look tables count; unnamed in the tree. */
    EXTRA(-1, false);

    public static final BodySlot[] ALL = values();

    public final byte index = (byte) ordinal();
    public final byte sourceIndex;
    public final ShortArray options = new ShortArray();
    /** Whether the slot may be left empty (its part -1), later and while a character is made. */
    public final boolean optional;
    public final boolean optionalOnCreate;

    BodySlot(int sourceIndex, boolean optional) {
        this.sourceIndex = (byte) sourceIndex;
        this.optional = optional;
        this.optionalOnCreate = optional;
    }

    public static BodySlot fromId(int id) {
        return ALL[id];
    }

    public final int getNameId() {
        return -1;
    }
}
