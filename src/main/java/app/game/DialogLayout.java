package app.game;

/**
 * A Panel built row by row: each row's widgets sit side by side, and the rows are stacked.
 * toggleRow is the horizontal root group (rows over each other), buttonRow the vertical one
 * (rows one after the other).
 */
public class DialogLayout extends Panel {
    public ParallelGroup toggleRow;
    public ProportionalGroup buttonRow;

    public DialogLayout() {
        this.setupLayout();
    }

    /** Starts again with no rows. */
    public final void setupLayout() {
        this.clearChildren();
        this.toggleRow = this.createParallelGroup();
        this.buttonRow = this.createSequentialGroup();
        this.setHorizontalGroup(this.toggleRow);
        this.setVerticalGroup(this.buttonRow);
    }

    /** Adds a row of widgets; null entries are skipped. */
    public final void addColumns(Widget... widgets) {
        ProportionalGroup h = this.createSequentialGroup();
        ParallelGroup v = this.createParallelGroup();
        for (Widget w : widgets) {
            if (w != null) {
                h.addWidget(w);
                v.addWidget(w);
            }
        }
        this.toggleRow.addGroup(h);
        this.buttonRow.addGroup(v);
    }

    public final void addRowWith(Widget first, Widget[] rest) {
        Widget[] row = new Widget[rest.length + 1];
        row[0] = first;
        System.arraycopy(rest, 0, row, 1, rest.length);
        this.addColumns(row);
    }

    /** A group of widgets side by side, for the horizontal root. */
    public final ProportionalGroup sequence(Widget... widgets) {
        return this.createSequentialGroup(widgets);
    }
}
