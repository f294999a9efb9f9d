/*
 * Walks a SentinelList's elements from the end toward index 0, skipping EMPTY and DELETED markers,
 * and exposes the backward walk through the forward Iterator methods. A size snapshot detects
 * outside changes.
 */
package app.game;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReverseArrayIterator implements Iterator {
	public final SentinelList items;
	public final SentinelList source;
	public int cursor;
	public int expectedModCount;
	public final SentinelList target;

	public ReverseArrayIterator(SentinelList source) {
		this.source = source;
		expectedModCount = source.size;
		cursor = source.capacity();
		this.target = this.items = source;
	}

	public final boolean hasNext() {
		return hasPrevious();
	}

	public final Object next() {
		return previous();
	}

	public final boolean hasPrevious() {
		if (expectedModCount != source.size)
			throw new ConcurrentModificationException();

		int idx;
		Object[] list = items.elements;
		// Only looks ahead: cursor is left unchanged.
		for (idx = cursor; idx > 0 && (list[idx-1] == SentinelList.EMPTY || list[idx-1] == SentinelList.DELETED); idx--) {}
		return idx - 1>= 0;
	}

	public final Object previous() {
		if (expectedModCount != source.size)
			throw new ConcurrentModificationException();

		int idx;
		Object[] list = items.elements;
		for (idx = cursor; idx > 0 && (list[idx-1] == SentinelList.EMPTY || list[idx-1] == SentinelList.DELETED); idx--) {}
		// cursor lands on the returned slot, which removeCurrent deletes; e.g. live slots 1 and 4,
		// cursor 6: slot 5 is skipped and cursor becomes 4.
		cursor = --idx;
		if (idx < 0)
			throw new NoSuchElementException();
		return valueAt(idx);
	}

	public final void remove() {
		removeCurrent();
	}

	public final void removeCurrent() {
		if (expectedModCount != source.size)
			throw new ConcurrentModificationException();
		try {
			source.iterating = true;
			source.removeAt(cursor);
		} finally {
			// Cleared in finally, even if removeAt throws.
			source.iterating = false;
		}
		// This iterator's own removal lowers size by one, so the snapshot follows it.
		expectedModCount--;
	}

	public Object valueAt(int index) {
		var s = target.elements[index];
		if (s == SentinelList.EMPTY || s == SentinelList.DELETED)
			return null;
		return s;
	}
}
