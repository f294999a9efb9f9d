package app.game;

/**
 * The shared data tables read from the data pack: the pattern listings (HeaderData) by their
 * byte id, which DataPakLoader fills and records look up by kind.
 */
public final class TableLoader {
    public static final TableLoader INSTANCE = new TableLoader();
    public static final TableLoader tables = INSTANCE;

    public final ByteObjectMap patterns = new ByteObjectMap();
    /** The ByteTableRecord of each UnitData, by its unit id. */
    public final ShortObjectMap cells = new ShortObjectMap();

    /** Set once DataPakLoader has read the whole data pack. */
    public boolean loaded;

    /** Whether the data pack's tables have been read. */
    public final boolean isLoaded() {
        return this.loaded;
    }
}
