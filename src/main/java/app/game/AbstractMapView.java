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
        // The map's own definition until a matrix cell's part replaces it (setCurrentTile);
        // subclass constructors read it (category, id).
        this.currentTile = session.getObjectDefinition(id);
    }

    /** Builds the layout of the cell at row, col into tileCache. */
    public abstract void loadTile(short row, short col);

    /** A matrix map: on a high-pair layer its cells' parts are registered and followed by units. */
    @Override
    public boolean isBlocking() {
        return true;
    }

    /** The name of the current map section. */
    @Override
    public String getName() {
        return this.currentTile == null ? "" : this.currentTile.getName();
    }

    // The current section's subId, the value TownMapScreen reads as a matrix map's kind.
    @Override
    public int getKind() {
        return this.currentTile == null ? 0 : this.currentTile.subId;
    }

    /** Width in tiles: matrix columns (pitch) times the cell width. */
    @Override
    public short getWidth() {
        return this.mapHeader == null ? 0 : (short) (this.mapHeader.pitch * this.tileWidth);
    }

    /**
     * The piece at column, row on layer scale, loading its cell's layout first; null outside the
     * matrix or in a cell without a layout.
     */
    @Override
    public BoardPiece createTile(int column, int row, int scale) {
        if (this.tileCache == null || this.tileWidth < 1 || this.tileHeight < 1 || column < 0 || row < 0) {
            return null;
        }
        // First cache index by row, as in findTileAt; the cell layouts place their origin at index * width.
        int cellX = column / this.tileWidth;
        int cellY = row / this.tileHeight;
        if (cellY >= this.tileCache.length || cellX >= this.tileCache[cellY].length) {
            return null;
        }
        if (!this.tileLoaded[cellY][cellX]) {
            this.tileLoaded[cellY][cellX] = true;
            this.loadTile((short) cellY, (short) cellX);
        }
        MapSource cell = this.tileCache[cellY][cellX];
        return cell == null ? null : cell.findTile((byte) scale, (short) (column - cell.getColumnCount()), (short) (row - cell.getRowCount()));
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
