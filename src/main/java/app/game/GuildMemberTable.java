package app.game;

import java.util.ArrayList;
import java.util.Collections;

// Sortable, filterable table of entries.
public final class GuildMemberTable extends TableView {
    // Current sort column.
    public GuildMemberSortColumn sortColumn;
    // Current sort direction.
    public SortDirection sortOrder;
    // Optional name filter.
    public NameFilter filter;
    public RowAdapter model3;
    public PlayerGuild source;

    /**
     * The table starts sorted by LAST_ONLINE in descending order. Column 0 is selected before the
     * header indicator is drawn.
     */
    public GuildMemberTable(final PlayerGuild slotManager, final GuildWindow guildWindow) {
        super();
        this.sortOrder = SortDirection.DESCENDING;
        this.sortColumn = GuildMemberSortColumn.LAST_ONLINE;
        this.filter = new NameFilter();
        this.source = slotManager;
        this.model3 = new RowAdapter(slotManager, guildWindow);
        this.setModel(this.model3);
        this.setCellRenderer(Button.class, new RowButtonWidget());
        this.setCellRenderer(BoxLayout.class, new BoxLayoutWidget());
        this.loadLayout("/member-table");
        this.buildHeader();
        this.buildColumns();
        this.selectColumn(0);
        this.refreshHeader();
    }

    // Selects a new sort column, or reverses the direction when the current column is clicked again.
    @Override
    public final void onColumnClick(final int column) {
        super.onColumnClick(column);
        final GuildMemberSortColumn[] values2 = GuildMemberSortColumn.VALUES;
        // Clicks on columns with no matching GuildMemberSortColumn entry stop after the base handling.
        if (values2.length <= column) {
            return;
        }
        final GuildMemberSortColumn sortColumn;
        if ((sortColumn = values2[column]) == this.sortColumn) {
            final SortDirection sortOrder;
            if ((sortOrder = this.sortOrder.reversed()) == null) {
                throw new NullPointerException("order");
            }
            // The header is refreshed and the rows resorted only when the value actually changes.
            if (this.sortOrder != sortOrder) {
                this.sortOrder = sortOrder;
                this.refreshHeader();
                this.resort();
            }
        } else {
            if (sortColumn == null) {
                throw new NullPointerException("column");
            }
            if (this.sortColumn != sortColumn) {
                this.sortColumn = sortColumn;
                this.refreshHeader();
                this.resort();
            }
        }
    }

    // Sorts entries with the active comparator and refreshes the table model.
    public final void resort() {
        final ArrayList list = new ArrayList();
        for (final QueueEntry queueEntry : this.source.getAllEntries()) {
            // A null filter keeps every entry.
            if (this.filter == null || this.filter.matches(queueEntry)) {
                list.add(queueEntry);
            }
        }
        // The list is sorted ascending and then reversed for DESCENDING. Collections.sort is
        // stable, so tied entries keep source order when ascending and reversed source order when
        // descending.
        Collections.sort(list, this.sortColumn.comparator);
        if (this.sortOrder == SortDirection.DESCENDING) {
            Collections.reverse(list);
        }
        final RowAdapter model = this.model3;
        final QueueEntry[] entries = (QueueEntry[]) list.toArray(new QueueEntry[0]);
        // The widget array is replaced with a fresh one sized to the new rows.
        model.rowIcons = new BoxLayout[entries.length];
        final QueueEntry[] previous;
        // Old rows are removed by the previous count before the new array is stored. The new rows
        // are then added by the new count.
        if ((previous = model.rows3).length > 0) {
            model.removeRows(previous.length);
        }
        model.rows3 = entries;
        model.addRows(entries.length);
        this.refreshCells();
    }

    // Updates the active table filter and resorts rows.
    public final void setFilter(final String text, final boolean exactMatch) {
        // The shared filter is changed in place, so a null filter throws NullPointerException
        // here. resort, by contrast, treats a null filter as match-all.
        final NameFilter filter;
        (filter = this.filter).exactMatch = exactMatch;
        filter.text = text;
        this.resort();
    }

    // Updates the table header sort indicator from the current sort settings.
    public final void refreshHeader() {
        // The column ordinal is the header index, matching the VALUES index used in
        // onColumnClick.
        this.setSortIndicator(this.sortColumn.ordinal(), this.sortOrder);
    }
}
