/*
 * A fixed-size grid of effect cells addressed by row and column, which also tracks a selected
 * index.
 */
package app.game;

public final class TileGrid5 {

    public final SideFlashEffect getCell(short row, short col) {
        // Any row or column outside the grid gives null instead of throwing, so on a 3x4 grid row
        // 3 or column -1 yields null.
        if (row < 0 || row >= cells.length) return null;
        SideFlashEffect[] r = cells[row];
        if (col < 0 || col >= r.length) return null;
        return r[col];
    }

    public TileGrid5(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        cells = new SideFlashEffect[rows][cols];
    }

    public SideFlashEffect[][] cells;
    public int rows;
    public int cols;
    /**
     * Starts at -1.
     */
    public short selectedIndex = -1;
}
