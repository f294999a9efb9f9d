/*
 * Style holder keeping a mutable item list; iteration walks that list directly, in list order.
 */
package app.game;

import java.util.ArrayList;
import java.util.Iterator;

public class EntityList extends StyleHolder implements Iterable {
    public final ArrayList items;

    public EntityList(final StyleNode node) {
        super(node);
        this.items = new ArrayList();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
