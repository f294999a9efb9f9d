package app.game;

import java.util.ArrayList;

/**
 * The friend list table of the social window: one row per friend of the session that passes the
 * filter (online only, name contains the search text). refreshRows builds the rows again after
 * the filter or the list changed.
 */
public final class MemberTableScreen extends TableView {
    public final ItemFilter2 filter = new ItemFilter2();
    public final RecordTableModel model = new RecordTableModel();

    public MemberTableScreen() {
        this.setModel(this.model);
        this.setTheme("/member-table");
    }

    public final void refreshRows() {
        ArrayList<NodeHolder> rows = new ArrayList<>();
        for (Object entry : Game2.session.items) {
            NodeHolder friend = (NodeHolder) entry;
            if (this.filter.accepts(friend)) {
                rows.add(friend);
            }
        }
        RecordTableModel model = this.model;
        // The old row count is reported before the rows are replaced.
        if (model.rows.length > 0) {
            model.updateRowChecked(model.rows.length);
        }
        model.rows = rows.toArray(new NodeHolder[0]);
        model.refreshRows(model.rows.length);
    }

    /** Builds the rows again once the friend list has changed (a friend added, gone, on or off line). */
    @Override
    public final void update(InputEvent2 event) {
        super.update(event);
        if (Game2.session.items.modified) {
            Game2.session.items.modified = false;
            this.refreshRows();
        }
    }
}
