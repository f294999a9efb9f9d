package app.game;

/** Turns a list position into the label a numbered list shows for it (TWL's ordered list types). */
public abstract class ColumnNamer {
    public abstract String toLabel(int index);
}
