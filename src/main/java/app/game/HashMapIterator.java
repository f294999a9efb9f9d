/*
 * Iterates the non-null keys of an ObjectMap's open-addressed table in slot order. nextIndex is
 * kept one occupied slot ahead, so hasNext only reads a stored flag. remove deletes the last
 * returned key and back-shifts later keys in the same probe run, wrapping with mask, so lookups
 * still find them.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashMapIterator implements Iterable, Iterator {
	public final ObjectMap map;
	public int currentIndex;
	public int nextIndex;
	public boolean hasNextFlag;
	public boolean valid = true;

	public HashMapIterator(ObjectMap map) {
		this.map = map;
		reset();
	}

	public void reset() {
		// currentIndex -1 means no key can be removed until next is called.
		nextIndex = -1;
		currentIndex = -1;
		Object[] table = map.table;
		for (int n = table.length; ++nextIndex < n;) {
			if (table[nextIndex] != null) {
				hasNextFlag = true;
				return;
			}
		}
		hasNextFlag = false;
	}

	public void remove() {
		int i = currentIndex;
		if (i < 0)
			throw new IllegalStateException("next must be called before remove.");
		Object[] table = map.table;
		int mask = map.mask;
		int next = (i + 1) & mask;
		Object key;
		// Shift following entries back so probing still finds them
		while ((key = table[next]) != null) {
			int placement = map.place(key);
			// A key moves into the hole only if the hole is no farther from the key's home slot
			// than the key is; e.g. mask 7, hole 2, key at 4 with home 1: (4-1)&7=3 > (2-1)&7=1,
			// so it moves.
			if ((next - placement & mask) > (i - placement & mask)) {
				table[i] = key;
				i = next;
			}
			next = (next + 1) & mask;
		}
		table[i] = null;
		map.size--;
		// A shift can only happen when the slot after currentIndex was occupied, so nextIndex was
		// currentIndex+1; stepping back revisits the key moved into the freed slot.
		if (i != currentIndex)
			nextIndex--;
		currentIndex = -1;
	}

	public boolean hasNext() {
		if (!valid)
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		return hasNextFlag;
	}

	public Object next() {
		if (!hasNextFlag)
			throw new NoSuchElementException();
		if (!valid)
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		Object[] table = map.table;
		// Returns the key at nextIndex, then scans ahead for the next occupied slot.
		Object result = table[currentIndex = nextIndex];
		for (int n = table.length; ++nextIndex < n;) {
			if (table[nextIndex] != null) {
				hasNextFlag = true;
				return result;
			}
		}
		hasNextFlag = false;
		return result;
	}

	public Iterator iterator() {
		return this;
	}

}
