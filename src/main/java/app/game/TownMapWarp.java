package app.game;

/**
 * A warp target on the town map: the place it sends the player to, the map and cell where it
 * sits, and the client flag that unlocks it.
 */
public final class TownMapWarp {

    /** Map type the entry belongs to (compared with TownMapScreen.getMapType()). */
    public final byte layer;
    /** Warp target id, sent to the server when the entry is confirmed. */
    public final byte kind;
    /** Map index within the map type. */
    public final int flags;
    /** Cell column (base pixel x on type 2 maps). */
    public final short tileId;
    /** Cell row (base pixel y on type 2 maps). */
    public final short offsetY;
    /** Client flag that unlocks the entry; 0 needs none. */
    public final short sprite;
    /** The only rotation the entry shows on; -1 or lower shows on every rotation. */
    public int rotation = -1;

    public TownMapWarp(byte layer, byte kind, int flags, short tileId, short offsetY, short sprite) {
        this.layer = layer;
        this.kind = kind;
        this.flags = flags;
        this.tileId = tileId;
        this.offsetY = offsetY;
        this.sprite = sprite;
    }
}
