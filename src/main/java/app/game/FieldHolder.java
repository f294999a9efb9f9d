/*
 * Holds a fixed reference to an item list dialog and adds no behaviour.
 */
package app.game;

public final class FieldHolder {

    public final ItemListDialog source;

    public FieldHolder(ItemListDialog source) {
        this.source = source;
    }
}
