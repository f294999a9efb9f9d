/*
 * Table model over ChatItem rows with four localized columns: title, size, date and category.
 * getAt gives display values, using a clickable Button cached per row in the title column, while
 * find gives plain title text for that column and empty text elsewhere. getAt indexes cells by the
 * same row index as rows, so cells must be at least as long as rows before rows are read.
 */
package app.game;

import java.text.SimpleDateFormat;

public final class HistoryTableModel extends RowBatch
{
    public ChatItem[] rows;
    public SimpleDateFormat dateFormat;
    public Button[] cells;
    public final TournamentTable owner;
    public String[] columnNames;

    public HistoryTableModel(final TournamentTable owner) {
        super();
        this.rows = new ChatItem[0];
        // Formats item timestamps as year-month-day for column 2.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.cells = new Button[0];
        // Header labels come from four consecutive text entries, one per column.
        this.columnNames = new String[] { Strings2.text(9155), Strings2.text(9156), Strings2.text(9157), Strings2.text(9158) };
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.rows.length;
    }

    @Override
    public final int count() {
        return this.columnNames.length;
    }

    @Override
    public final String nameAt(final int n) {
        return this.columnNames[n];
    }

    @Override
    public final Object getAt(final int n, final int n2) {
        final ChatItem chatItem = this.rows[n];
        switch (n2) {
            case 0: {
                // Cell buttons are created lazily and cached per row
                if (this.cells[n] == null) {
                    this.cells[n] = new Button(chatItem.getTitle());
                    this.cells[n].tooltip = chatItem.getTitle();
                    this.cells[n].update();
                    this.cells[n].addListener(new ClearAndSend(this, chatItem));
                }
                return this.cells[n];
            }
            case 1: {
                return chatItem.size;
            }
            case 2: {
                return this.dateFormat.format(chatItem.timestamp);
            }
            case 3: {
                // Category codes index a text block that starts at 9200, so category 3 reads text
                // 9203.
                return Strings2.text(chatItem.category + 9200);
            }
            default: {
                // Column indexes past 3 show empty text.
                return "";
            }
        }
    }

    @Override
    public final Object find(final int n, final int n2) {
        final ChatItem chatItem = this.rows[n];
        switch (n2) {
            case 0: {
                return chatItem.getTitle();
            }
            default: {
                return "";
            }
        }
    }
}
