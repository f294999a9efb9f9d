/*
 * Pushes row changes to the Layer behind each ViewHolder in rows. Each pass first reloads the
 * layer's rowCount from its model, then refreshes or updates the range 0 to row. A null rows array
 * makes every call a no-op. rowsAdded and rowsRemoved forward to addRows and removeRows.
 */
package app.game;

public abstract class RowBatch extends AbstractSkin implements GridSource {
    public ViewHolder[] rows;

    public final void refreshRows(int row) {
        int start = 0;
        ViewHolder[] holder;
        if ((holder = this.rows) != null) {
            int i;
            for (i = 0; i < holder.length; i++) {
                ViewHolder holder2 = holder[i];
                // rowCount is reloaded before refreshRange, so the layer works against the model's
                // current count.
                holder2.owner.rowCount = holder2.owner.model.getCount();
                holder2.owner.refreshRange(start, row);
            }
        }
    }

    /** Tells the tables that count rows were added at the top (TWL's fireRowsInserted(0, count)). */
    public final void addRows(int count) {
        this.refreshRows(count);
    }

    /** Tells the tables that count rows were removed at the top (TWL's fireRowsDeleted(0, count)). */
    public final void removeRows(int count) {
        // Unlike addRows, this path checks count against each layer's stored rowCount before
        // reloading it.
        this.updateRowChecked(count);
    }

    public final void rowsAdded(int count) {
        this.addRows(count);
    }

    public final void rowsRemoved(int count) {
        this.removeRows(count);
    }

    public final void updateRowChecked(int row) {
        int start = 0;
        ViewHolder[] holder;
        if ((holder = this.rows) != null) {
            int i;
            for (i = 0; i < holder.length; i++) {
                ViewHolder holder2 = holder[i];
                Layer layer = holder2.owner;
                {
                    int rowCount;
                    // The check uses the rowCount from before the reload. For example, with a
                    // stored count of 10, row 10 passes but row 11 or -1 throws. Layers earlier in
                    // the array have already been updated when a later one throws.
                    if (row < 0 || row > (rowCount = layer.rowCount) || rowCount - row < 0) {
                        throw new IllegalArgumentException("row");
                    }
                }
                holder2.owner.rowCount = holder2.owner.model.getCount();
                holder2.owner.updateRange(start, row);
            }
        }
    }
}
