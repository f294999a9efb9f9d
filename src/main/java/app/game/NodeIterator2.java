/*
 * Walks an int-keyed map and reuses one key/value entry for every element, so callers must copy it
 * before calling next again. Index -1 stands for key 0, whose value comes from the map's separate
 * zeroValue, and slots whose key is 0 are skipped.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeIterator2 extends HashIterator2 implements Iterable, Iterator {
	public final KeyValue entry = new KeyValue();

	public NodeIterator2(IntObjectMap map) {
		super(map);
	}

	@Override
	public final boolean hasNext() {
		// started must be set by the base iterator before use; otherwise both hasNext and next
		// throw.
		if (!started) {throw new GameRuntimeException("#iterator() cannot be used nested.");}
		return hasNext;
	}

	@Override
	public final Iterator iterator() {
		return this;
	}

	@Override
	public final Object next() {
		if (!hasNext) {throw new NoSuchElementException();}
		if (!started) {throw new GameRuntimeException("#iterator() cannot be used nested.");}
		int[] key = map.keys;
		int i = index;
		KeyValue entry = this.entry;
		if (i == -1) {
			entry.key = 0;
			entry.value = map.zeroValue;
		} else {
			entry.key = key[i];
			entry.value = map.values[i];
		}
		lastReturned = i;
		// Looks ahead to the next nonzero key, and hasNext turns false when none is left.
		int n = key.length;
		while (++i < n)
			if (key[i] != 0) {break;}
		index = i;
		hasNext = i < n;
		return entry;
	}
}
