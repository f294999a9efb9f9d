/*
 * Fills the counts of a Fenwick-tree base for a range of entries of the owning table. For each
 * entry it walks the table's rows, keeps the largest getIndex of any non-null cell, and skips the
 * rows a multi-row cell covers.
 */
package app.game;

public final class SpriteWidthLayer extends FenwickTree {
    public final Layer owner;

    public SpriteWidthLayer(TableView owner, int count) {
        super(count);
        this.owner = owner;
    }

    @Override
    public final void fill(int offset, int count) {
        for (int i = 0; i < count; i++) {
            int j = 0;
            Layer table = owner;
            TreeNode row = table.getCellInfo(offset);

            for (int k = 0; k < table.rowCount; k++) {
                Handler2 cellRefA = table.cellAt(offset, k, row);
                if (cellRefA != null) {
                    j = Math.max(j, cellRefA.getIndex());
                    // A cell spanning 3 rows skips the next two.
                    k += Math.max(cellRefA.getCount() - 1, 0);
                }
            }
            counts[offset] = j;
            offset++;
        }
    }
}
