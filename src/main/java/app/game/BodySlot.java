package app.game;

import com.badlogic.gdx.utils.ShortArray;
import java.util.LinkedHashMap;

/**
 * The places an avatar wears parts: the eight looks a character is made with (HAIR to LEGGINGS,
 * stored at sourceIndex in a Slot's look) and the items worn on top (HAT, BIKE, FISHING_ROD, none
 * of them in the look); the optional ones may stay empty. index is the slot's number on the wire and in the per-slot arrays;
 * options are the part ids a player may choose. The tree holds no text ids for the slots' names
 * (getNameId -1). BIKE and FISHING_ROD come last: the market's slot filter (SearchClickHandler)
 * lists the others at index + 1 in a list one shorter than ALL.
 */
public enum BodySlot {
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
    EXTRA(-1, false),
    BIKE(-1, true),
    FISHING_ROD(-1, true);

    public static final BodySlot[] ALL = values();

    /** The body's own sprites (the parts file's first block), by group; they belong to no slot. */
    public static AvatarPartSprite[] parts = new AvatarPartSprite[0];

    public final byte index = (byte) ordinal();
    public final byte itemId = this.index;
    public final byte sourceIndex;
    public final ShortArray options = new ShortArray();
    /** Whether the slot may be left empty (its part -1), later and while a character is made. */
    public final boolean optional;
    public final boolean optionalOnCreate;
    /** The parts that may be worn in this slot, by part id, in the parts file's order. */
    public final PartRegistry registry = new PartRegistry();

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

    public final int getIndex() {
        return this.index;
    }

    public final int getNameKey() {
        return this.getNameId();
    }

    public final PartRegistry getSpriteTable() {
        return this.registry;
    }

    /** The part with this id, or null (-1 is the empty slot). */
    public final AvatarPartSprite getPart(short id) {
        return this.registry.get(id);
    }

    public final boolean hasPart(short id) {
        return this.registry.containsKey(id);
    }

    /** Whether the part takes a colour of its own (part flag 0x10); an unknown part does not. */
    public final boolean isTintable(short id) {
        AvatarPartSprite part = getPart(id);
        return part != null && part.isHidden();
    }

    /** Whether the part is drawn over the body: its layer is 0. */
    public final boolean drawsInFront(short id) {
        AvatarPartSprite part = getPart(id);
        return part != null && part.getLayer() == 0;
    }

    /**
     * Whether footwear is drawn under this top. Forced choice: the tree names no flag for it, so a
     * top with part flag 0x100 hides the footwear; other tops, and an unknown one, show it.
     */
    public final boolean showsFootwear(short id) {
        AvatarPartSprite part = getPart(id);
        return part == null || !part.hasFlag((short) 0x100);
    }

    /** As showsFootwear, for the leggings. Forced choice: part flag 0x200 hides them. */
    public final boolean showsLeggings(short id) {
        AvatarPartSprite part = getPart(id);
        return part == null || !part.hasFlag((short) 0x200);
    }

    /** A slot's parts by id (PackedDataReader registers each part as it reads it). */
    public static final class PartRegistry extends LinkedHashMap<Short, AvatarPartSprite> {

        public final void register(short id, AvatarPartSprite part) {
            put(id, part);
        }
    }
}
