package app.game;

/**
 * The class list of the staff player window (PlayerInfoWindow), as the class-info reply of kind
 * 3 (ClassInfoReader) carries it: the entries and the reply's mode.
 */
public final class ChannelPanel extends Panel {
    public ItemEntry3[] classes = new ItemEntry3[0];
    public int mode;

    /** Shows the entries, one line each. */
    public final void setClasses(ItemEntry3[] classes, int mode) {
        this.classes = classes;
        this.mode = mode;
        this.removeAllChildren();
        TextLabel2[] rows = new TextLabel2[classes.length];
        for (int i = 0; i < rows.length; i++) {
            // A line shows the code and the label.
            rows[i] = new TextLabel2(classes[i].code + " " + classes[i].label);
        }
        this.setHorizontalGroup(this.createParallelGroup(rows));
        this.setVerticalGroup(this.createSequentialGroup(rows));
    }
}
