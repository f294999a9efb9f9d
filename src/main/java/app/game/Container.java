/*
 * Wraps a single list so that a for-each loop over the container walks its items directly.
 */
package app.game;

import java.util.Iterator;

public final class Container implements Iterable {
    public ObjectList items = new ObjectList();

    @Override
    public Iterator iterator() {
        return items.iterator();
    }
}
