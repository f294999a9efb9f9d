/*
 * Immutable row/column pair with cached shared instances for a small two-row grid and a single
 * INVALID marker for (-1, -1). Positions come from the of factory or from a byte that packs both
 * coordinates into nibbles. Equality compares the coordinates, so cached and freshly created
 * instances compare equal.
 */
package app.game;

public final class GridPos {
    public static final GridPos[][] GRID = new GridPos[2][6];
    public static final GridPos INVALID = new GridPos((byte) -1, (byte) -1);
    public final byte row;
    public final byte col;

    static {
        for (byte y = 0; y < GRID.length; y++) {
            for (byte x = 0; x < GRID[y].length; x++) {
                GRID[y][x] = new GridPos(y, x);
            }
        }
    }

    public GridPos(byte row, byte col) {
        this.row = row;
        this.col = col;
    }

    /**
     * Returns the cached instance for rows 0–1 and columns 0–4, INVALID for (-1, -1), and a new
     * object for any other pair.
     */
    public static GridPos of(byte row, byte col) {
        if (row >= 0 && row < 2 && col >= 0 && col < 5) {
            return GRID[row][col];
        }

        if (row == -1 && col == -1) {
            return INVALID;
        }

        return new GridPos(row, col);
    }

    /**
     * The high nibble holds the column and the low nibble the row. For example, 0x21 gives col 2
     * and row 1, which returns GRID[1][2]. Masking with 0xF discards sign extension from the
     * shift, so (byte) 0xFF gives 15 and 15, which map to INVALID.
     */
    public static GridPos fromPacked(byte packed) {
        byte col = (byte) ((packed >> 4) & 0xF);
        byte row = (byte) (packed & 0xF);

        // A nibble of 15 stands for -1
        if (row == 15) row = -1;
        if (col == 15) col = -1;

        return of(row, col);
    }

    public final byte getRow() {
        return row;
    }

    public final byte getCol() {
        return col;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof GridPos)) return false;
        GridPos other = (GridPos) o;
        return row == other.row && col == other.col;
    }

    @Override
    public final int hashCode() {
        // Packs the row's low nibble and the column shifted left by four into a byte, mirroring
        // the fromPacked layout, and adds a class-based constant.
        return GridPos.class.hashCode() + 12 + (byte) ((row & 0xF) | (col << 4));
    }
}
