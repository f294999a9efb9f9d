package app.game;

/**
 * Work done on each cell entry of a table's cell grid (TWL's SparseGrid.GridFunction): placing or
 * removing the widget an entry holds.
 */
public interface CellCallback {
    void onCellEvent(int row, int column, SpatialItem item);
}
