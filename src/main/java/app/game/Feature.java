/*
 * Gives the BodySlot constants a second name and delegates byId to BodySlot.fromId.
 */
package app.game;

/** The avatar body slots (BodySlot) under the name the wardrobe and the server info packet use. */
public final class Feature {
    /**
     * The same array object as BodySlot.ALL, not a copy, so a write through either name shows in
     * both.
     */
    public static final BodySlot[] ALL = BodySlot.ALL;
    public static final BodySlot BIKE = BodySlot.BIKE;
    public static final BodySlot FISHING_ROD = BodySlot.FISHING_ROD;
    public static final BodySlot HAIR = BodySlot.HAIR;
    public static final BodySlot EYES = BodySlot.EYES;
    public static final BodySlot FACIAL_HAIR = BodySlot.FACIAL_HAIR;
    public static final BodySlot BACK = BodySlot.BACK;
    public static final BodySlot TOP = BodySlot.TOP;
    public static final BodySlot GLOVES = BodySlot.GLOVES;
    public static final BodySlot LEGGINGS = BodySlot.LEGGINGS;
    public static final BodySlot HAT = BodySlot.HAT;

    /**
     * Holds only static aliases and is never instantiated.
     */
    private Feature() {
    }

    public static BodySlot byId(int id) {
        return BodySlot.fromId(id);
    }
}
