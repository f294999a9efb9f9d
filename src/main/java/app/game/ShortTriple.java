package app.game;

/**
 * Holder of three short values.
 */
public final class ShortTriple {
    /**
     * Plain mutable fields with no checks; all start at zero.
     */
    public short offsetX;
    public short offsetY;
    public short scale;
}
