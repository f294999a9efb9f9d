/*
 * Binding over a snapshot and style theme that also holds an untyped list of items, empty at
 * construction.
 */
package app.game;

import java.util.ArrayList;

public final class ItemList2 extends Binding {
    public final ArrayList items;

    public ItemList2(final ViewSnapshot snapshot, final StyleTheme styleTheme) {
        super(snapshot, styleTheme);
        this.items = new ArrayList();
    }
}
