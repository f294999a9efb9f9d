package app.game;

/** A map's tilesets in load order; a tile id is looked up from the last one back. */
public final class TilesetList {
    public final ObjectList entries = new ObjectList();
}
