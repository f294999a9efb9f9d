package app.game;

/**
 * A map built from a ROM's map matrix: a grid of cells (height by pitch), each holding a layout
 * section loaded on demand into tileCache and, for instanced maps, a part definition in
 * tileLayers. listener remaps section ids before they are looked up.
 */
public abstract class AbstractMapView extends MapEntity {

    public final DsRom session;
    /** The matrix section to load; below 1 the current tile's category is used. */
    public short mapId;
    public final ShortValueMap listener;
    public ObjectDefinition currentTile;
    public MapHeader mapHeader;
    public boolean isInstanced;
    public ObjectDefinition[][] tileLayers;
    public MapSource[][] tileCache;
    public boolean[][] tileLoaded;
    /** The size in cells of every layout section; all sections of a map must share it. */
    public short tileWidth;
    public short tileHeight;
    public int layerCount;
    public CollisionLayer currentMusic;
    /** Set when the server changes this map's section or its id remapping. */
    public boolean isBattleMap;

    /**
     * id is the map's id (MapEntity.getId), layer its region; mapId names the matrix section.
     */
    public AbstractMapView(DsRom session, short id, byte layer, short mapId, ShortValueMap listener) {
        super(layer, (byte) id, (byte) (id >> 8), (byte) 1);
        this.session = session;
        this.mapId = mapId;
        this.listener = listener;
    }

    /** Builds the layout of the cell at row, col into tileCache. */
    public abstract void loadTile(short row, short col);

    /** A matrix map: on a high-pair layer its cells' parts are registered and followed by units. */
    @Override
    public boolean isBlocking() {
        return true;
    }

    public void setCurrentTile(ObjectDefinition tile) {
        this.currentTile = tile;
    }

    @Override
    public CollisionLayer getMenu() {
        return this.currentMusic;
    }

    /**
     * The part definition of matrix cell col, row, loading that cell's layout first; null outside
     * the matrix or for a cell without a part.
     */
    public ObjectDefinition findTileAt(int col, int row) {
        MapHeader header = this.mapHeader;
        if (header == null || col < 0 || row < 0 || row >= header.height || col >= header.pitch) {
            return null;
        }
        if (!this.tileLoaded[row][col]) {
            this.tileLoaded[row][col] = true;
            this.loadTile((short) row, (short) col);
        }
        return this.tileLayers == null ? null : this.tileLayers[row][col];
    }
}
