/*
 * Walks an ArrayMap's parallel keys and values arrays by index and hands out each position through
 * one reused Pair. The object is its own Iterable, so iterator() returns the same cursor without
 * resetting it.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator4 implements Iterable, Iterator {
	public final ArrayMap map;
	public Pair entry = new Pair();
	public int index;
	public boolean valid = true;

	public EntryIterator4(ArrayMap map) {
		this.map = map;
	}

	public boolean hasNext() {
		if (!valid)
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		return index < map.size;
	}

	public Iterator iterator() {
		return this;
	}

	public void remove() {
		// index has already moved past the last returned entry, so stepping back one makes it
		// point at that entry before removal.
		index--;
		map.removeAt(index);
	}

	/** Note the same entry instance is returned each time this method is called. */
	public Object next() {
		if (index >= map.size)
			throw new NoSuchElementException(String.valueOf(index));
		if (!valid)
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		entry.key = map.keys[index];
		entry.value = map.values[index];
		index++;
		return entry;
	}
}
