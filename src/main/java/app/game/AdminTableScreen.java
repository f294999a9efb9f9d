package app.game;

import java.util.ArrayList;

/**
 * The admin log window: a table of the log lines the server sent (player, action, date), newest
 * first. The session adds each line to ENTRIES and sets the model again on an open window so it
 * shows the new line.
 */
public final class AdminTableScreen extends Actor2 {
    /** The log lines, oldest first. */
    public static final ArrayList<ServerEntry> ENTRIES = new ArrayList<>();
    public final HistoryTableModel2 model = new HistoryTableModel2();
    public final TableView table = new TableView();

    public AdminTableScreen() {
        this.setStyleName("admin-small-frame");
        this.table.setModel(this.model);
        ScrollPane scroll = new ScrollPane(this.table);
        scroll.setScrollMode(2);
        this.setContent(scroll);
    }
}
