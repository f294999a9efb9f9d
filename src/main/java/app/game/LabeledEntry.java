/*
 * Holds a labelled entry with a source, code and count; labels over 100 characters are cut to
 * their first 99, and subclasses build a BanType shape.
 */
package app.game;

public abstract class LabeledEntry {
    public int code;
    public String label;
    public int count;
    public Object source;

    public LabeledEntry(Object source, int code, int count, String label) {
        this.source = source;
        this.code = code;
        this.count = count;
        if (label.length() > 100) {
            label = label.substring(0, 99);
        }

        this.label = label;
    }

    public abstract BanType buildShape();
}
