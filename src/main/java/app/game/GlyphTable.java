package app.game;

/**
 * The text tables that UiRequest titles read: segments by index, each keyed by number to an
 * Entity2. Stand-in: no rows of them are in the tree, so it has no segments.
 */
public final class GlyphTable {
    public static final GlyphTable INSTANCE = new GlyphTable();

    public SortedRegistry[] segments = new SortedRegistry[0];

    /** The segment of that index, or null for an index it does not hold. */
    public final SortedRegistry lookup(byte index) {
        return index >= 0 && index < this.segments.length ? this.segments[index] : null;
    }
}
