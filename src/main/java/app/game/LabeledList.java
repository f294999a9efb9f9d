/*
 * Pairs a label with an entry list that starts empty; the label starts null.
 */
package app.game;

public final class LabeledList {
    public String label;
    public ObjectList entries;

    public LabeledList() { entries = new ObjectList(); }
}
