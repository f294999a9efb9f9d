/*
 * Shows a NamedValues list as a three-column table of name, value and an optional button per row.
 * The row count comes from the names list. Any column outside 0 to 2 yields an empty string.
 */
package app.game;

/**
 * Table model over a list of names and values.
 */
public final class ItemTableModel extends RowBatch {
    public final NamedValues model;
    public final Button[] cells;

    public ItemTableModel(NamedValues model, Button[] cells) {
        super();
        this.model = model;
        this.cells = cells;
    }

    @Override
    public final int getCount() {
        return model.names.size();
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final String nameAt(int column) {
        // Column 2 holds the buttons but has no header, so it falls through to the empty string
        // like any other index.
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Value";
            default:
                return "";
        }
    }

    @Override
    public final Object find(int row, int col) {
        // Every row and column gives the same empty string here, whatever is in the model.
        return "";
    }

    @Override
    public final Object getAt(int row, int col) {
        switch (col) {
            case 0:
                return model.names.get(row);
            case 1:
                return model.values.get(row);
            case 2: {
                // cells is indexed by row, so it must be at least as long as model.names; a null
                // slot is shown as an empty string.
                Button button = cells[row];
                return button == null ? "" : button;
            }
            default:
                return "";
        }
    }
}
