package app.game;

/**
 * The columns of a table model (TWL's TableColumnHeaderModel): how many there are and the header
 * text of each.
 */
public interface NamedSource {
    int count();

    String nameAt(int column);
}
