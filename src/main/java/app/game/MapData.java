package app.game;

/** A map's own data file: its properties (border_width, border_height, border_bottom, border_top) and its tilesets. */
public final class MapData {
    public final PropertySet properties = new PropertySet();
    public final TilesetList tilesets = new TilesetList();
}
