package app.game;

import java.util.ArrayList;

/**
 * The item list of the staff player window (PlayerInfoWindow): one line per item record the
 * class-info replies add (ClassInfoReader kind 1) or remove (kind 2).
 */
public final class ItemListPanel extends Panel {
    public final ArrayList<ItemRecord2> items = new ArrayList<>();

    /** Lays the lines out again from the records. */
    public final void refresh() {
        this.removeAllChildren();
        TextLabel2[] rows = new TextLabel2[this.items.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemRecord2 record = this.items.get(i);
            // A line shows the id, the label and the text; the flags are not shown.
            rows[i] = new TextLabel2(record.itemId + " " + record.label + ": " + record.text);
        }
        this.setHorizontalGroup(this.createParallelGroup(rows));
        this.setVerticalGroup(this.createSequentialGroup(rows));
    }
}
