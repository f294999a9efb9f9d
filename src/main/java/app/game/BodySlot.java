package app.game;

import java.util.TreeMap;

import com.badlogic.gdx.utils.ShortArray;

/**
 * The places an avatar wears parts: the eight looks a character is made with (HAIR to LEGGINGS,
 * stored at sourceIndex in a Slot's look) and the items worn on top (HAT, BIKE, FISHING_ROD, none
 * of them in the look). index is the slot's number on the wire and in the per-slot arrays. Each
 * slot's parts come from the parts file (PackedDataReader); options are the part ids a player may
 * choose. A part's flags tell whether it takes a colour (0x8 keeps its own), whether it is drawn
 * in front of the body (its front layer), and whether a top leaves the footwear (0x100) or the
 * leggings (0x200) to be drawn. The tree holds no text ids for the slots' names (getNameId -1).
 */
public enum BodySlot {
    BIKE(-1),
    FISHING_ROD(-1),
    HAIR(0),
    EYES(1),
    FACIAL_HAIR(2),
    BACK(3),
    TOP(4),
    GLOVES(5),
    FOOTWEAR(6),
    LEGGINGS(7),
    HAT(-1);

    public static final BodySlot[] ALL = values();
    /** The part groups of the parts file. */
    public static AvatarPartSprite[] parts = new AvatarPartSprite[0];

    public final byte index = (byte) ordinal();
    public final byte sourceIndex;
    public final Registry registry = new Registry(this);
    public final ShortArray options = new ShortArray();

    BodySlot(int sourceIndex) {
        this.sourceIndex = (byte) sourceIndex;
    }

    public static BodySlot fromId(int id) {
        return ALL[id];
    }

    public final int getNameId() {
        return -1;
    }

    public final Registry getSpriteTable() {
        return registry;
    }

    public final AvatarPartSprite getPart(short id) {
        return registry.get(id);
    }

    public final boolean hasPart(short id) {
        return registry.containsKey(id);
    }

    public final boolean isTintable(short id) {
        AvatarPartSprite part = getPart(id);
        return part != null && !part.hasFlag((short) 0x8);
    }

    public final boolean drawsInFront(short id) {
        AvatarPartSprite part = getPart(id);
        return part != null && part.getLayer() == 0;
    }

    public final boolean showsFootwear(short id) {
        AvatarPartSprite part = getPart(id);
        return part == null || !part.hasFlag((short) 0x100);
    }

    public final boolean showsLeggings(short id) {
        AvatarPartSprite part = getPart(id);
        return part == null || !part.hasFlag((short) 0x200);
    }

    /** A slot's parts by id; parts that are not hidden become options. */
    public static final class Registry extends TreeMap<Short, AvatarPartSprite> {
        public final transient BodySlot slot;

        Registry(BodySlot slot) {
            this.slot = slot;
        }

        public final void register(short id, AvatarPartSprite part) {
            if (put(id, part) == null && !part.isHidden()) {
                slot.options.add(id);
            }
        }
    }
}
