package app.game;

/**
 * A column header of a table (TWL's TableBase.ColumnHeader): a button above the column, and the
 * layout spec through which the table shares its width over the columns in fixed-width mode.
 */
public final class LayerChild extends Button {
    /** The width the column got from the last share-out (TWL's springWidth). */
    public int preferred;

    /** Min, preferred and max width of the column; receives the column's share of the width. */
    public final LayoutSpec content = new LayoutSpec() {
        @Override
        public int sampleAt(int axis) {
            return LayerChild.this.getMinWidth();
        }

        @Override
        public int getRow(int axis) {
            return LayerChild.this.getPreferredWidth();
        }

        @Override
        public int mapIndex(int axis) {
            return LayerChild.this.getMaxWidth();
        }

        @Override
        public void setPixel(int axis, int position, int size) {
            LayerChild.this.preferred = size;
        }
    };

    public LayerChild() {
        this.setTheme("columnHeader");
    }

    /** The width the column wants on its own: the header's preferred width. */
    public int minSize() {
        return this.getPreferredWidth();
    }
}
