package app.game;

/**
 * A table element: its cells row by row (null for a slot that a colspan covers), the style of
 * each row, and the spacing between and padding inside the cells.
 */
public final class CellGrid extends StyleHolder {
    public final int columnCount;
    public final int rowCount;
    public final int cellSpacing;
    public final int cellPadding;
    public final IndexedRecord[] cells;
    public final StyleNode[] headers;

    public CellGrid(StyleNode style, int columnCount, int rowCount, int cellSpacing, int cellPadding) {
        super(style);
        if (columnCount < 0) {
            throw new IllegalArgumentException("columnCount");
        }
        if (rowCount < 0) {
            throw new IllegalArgumentException("rowCount");
        }
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.cellSpacing = cellSpacing;
        this.cellPadding = cellPadding;
        this.cells = new IndexedRecord[columnCount * rowCount];
        this.headers = new StyleNode[rowCount];
    }
}
