/*
 * Table of session registry entries that can be filtered and sorted by a FriendSortColumn. A
 * header click either advances the direction of the current column or switches to the clicked
 * column. Either change updates the header indicator and rebuilds the rows. The registry's locked
 * flag serves as a rebuild signal: update rebuilds when the flag is set, and every rebuild clears
 * it.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SortedMemberTable extends TableView {
    /**
     * Ordinal of this enum value doubles as the header column index, both in onColumnClick and in
     * refreshSortState.
     */
    public FriendSortColumn sortColumn = FriendSortColumn.NAME;

    public SortDirection sortOrder = SortDirection.ASCENDING;

    public NicknameFilter filter = new NicknameFilter();

    public HistoryTab model2;

    public SortedMemberTable(final SocialWindow container) {
        this.model2 = new HistoryTab(container);
        setModel(this.model2);
        this.setCellRenderer(Button.class, new RowButtonWidget());
        this.setCellRenderer(BoxLayout.class, new BoxLayoutWidget());
        setTheme("/member-table");
        this.initHeader();
        this.initColumns();
        // Row 0 is selected before any rows are built. The indicator then shows the default NAME
        // ascending state.
        this.selectRow(0);
        this.refreshSortState();
    }

    @Override
    public final void onColumnClick(final int columnIndex) {
        super.onColumnClick(columnIndex);
        final FriendSortColumn[] values = FriendSortColumn.VALUES;
        // Header indexes beyond the enum values are ignored, after the base click handling has
        // already run.
        if (values.length <= columnIndex) {
            return;
        }
        final FriendSortColumn column;
        if ((column = values[columnIndex]) == this.sortColumn) {
            final SortDirection sortOrder;
            if ((sortOrder = this.sortOrder.next()) == null) {
                throw new NullPointerException("order");
            }
            // Rows are not rebuilt when next() gives back the same direction.
            if (this.sortOrder != sortOrder) {
                this.sortOrder = sortOrder;
                this.refreshSortState();
                this.rebuildRows();
            }
        } else {
            if (column == null) {
                throw new NullPointerException("column");
            }
            if (this.sortColumn != column) {
                this.sortColumn = column;
                this.refreshSortState();
                this.rebuildRows();
            }
        }
    }

    public final void rebuildRows() {
        final ArrayList list = new ArrayList();
        final Iterator<Nickname> iterator = Game2.session.objectRegistry.iterator();
        Nickname val;
        while (iterator.hasNext()) {
            val = iterator.next();
            if (this.filter == null || this.filter.matches(val)) {
                list.add(val);
            }
        }
        // Collections.sort is stable, so reversing for DESCENDING also reverses the order among
        // entries that compare equal.
        Collections.sort(list, this.sortColumn.comparator);
        if (this.sortOrder == SortDirection.DESCENDING) {
            Collections.reverse(list);
        }
        final HistoryTab model2 = this.model2;
        final Nickname[] array = (Nickname[]) list.toArray(new Nickname[0]);
        // The old row count is reported to the model only when it was nonzero, before the array is
        // replaced and the new count is refreshed.
        if (model2.items.length > 0) {
            model2.updateRowChecked(model2.items.length);
        }
        model2.items = array;
        model2.refreshRows(array.length);
        // Clearing the flag here stops update from rebuilding again for a change that is already
        // reflected.
        if (Game2.session.objectRegistry.locked) {
            Game2.session.objectRegistry.locked = false;
        }
    }

    @Override
    public final void update(final InputEvent2 inputEvent2) {
        super.update(inputEvent2);
        boolean changed = false;
        if (Game2.session.objectRegistry.locked) {
            Game2.session.objectRegistry.locked = false;
            changed = true;
        }
        if (changed) {
            this.rebuildRows();
        }
    }

    public final void refreshSortState() {
        this.setSortIndicator(this.sortColumn.ordinal(), this.sortOrder);
    }
}
