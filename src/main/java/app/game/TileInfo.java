/*
 * Holds one tile's index, code, flags and category as final fields; note that the constructor
 * takes category first.
 */
package app.game;

/**
 * Information about a tile.
 */
public final class TileInfo {

    public final int tileIndex;
    public final short code;
    public final short flags;
    public final byte category;

    public TileInfo(byte category, int tileIndex, short code, short flags)
    {
        this.tileIndex = tileIndex;
        this.code = code;
        this.flags = flags;
        this.category = category;
    }
}
