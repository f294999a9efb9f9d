/*
 * Iterable wrapper around an initially empty ObjectList, with iteration delegated to that list.
 */
package app.game;

import java.util.Iterator;

public final class ItemList implements Iterable {
	public ObjectList items;

	public ItemList() {
		super();
		items = new ObjectList();
	}

	@Override
	public final Iterator iterator() {
		return items.iterator();
	}
}
