/*
 * Fills a range of column sizes from the parent layout's column headers. Each column is floored at
 * 2 × gap + 1 units.
 */
package app.game;

public final class ColumnSizer extends FenwickTree {

    public final Layer layout;

    public ColumnSizer(Layer parentLayout) {
        layout = parentLayout;
    }

    /**
     * defaultValue serves as the first index and length as the count. Unless the layout is
     * explicit, each column takes its header's minimum with the floor applied, which is 5 when gap
     * is 2. If the layout is explicit, or those sizes sum to less than the layout's total, the
     * headers' contents are spread over the total size. Each column then takes its header's
     * preferred value instead, with the same floor.
     */
    @Override
    public final void fill(int defaultValue, int length)
    {
        boolean needsFallback = layout.isExplicit();

        if (!needsFallback) {
            int minTotal = 0;

            for (int i = 0; i < length; i++) {
                final int minSize = layout.columnHeaders[defaultValue + i].minSize();
                final int size = Math.max((layout.gap << 1) + 1, minSize);
                counts[defaultValue + i] = size;
                minTotal += size;
            }

            needsFallback = minTotal < layout.totalSize();
        }

        if (needsFallback) {
            if (layout.columnHeaders != null) {
                final ProportionalGroup spacingGroup =
                    new ProportionalGroup(new Panel());

                for (final LayerChild spacings : layout.columnHeaders) {
                    spacingGroup.add(spacings.content);
                }

                spacingGroup.distributeWidth(0, 0, layout.totalSize());
            }

            for (int i = 0; i < length; i++) {
                counts[defaultValue + i] = Math.max(
                    (layout.gap << 1) + 1, layout.columnHeaders[defaultValue + i].preferred);
            }
        }
    }
}
