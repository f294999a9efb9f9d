package app.game;

/**
 * A map cell that is built when its map loads rather than read from a packed layer (the field
 * nodes, SideFlashEffect): a Piece that also carries the flags and the tile type the map data gave it.
 */
public abstract class DynamicTile extends Piece {
    public short tileFlags;

    public DynamicTile(AbstractMapView layer, MapSource mapSource, short col, short row, byte element) {
        super(layer, mapSource, col, row, element);
    }

    public abstract short getTileFlags();

    public abstract short getTileType();
}
