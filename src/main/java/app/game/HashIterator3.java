/*
 * Walks the occupied key slots of an ObjectFloatMap in slot order. It keeps `index` on the next
 * occupied slot and `lastIndex` on the slot last returned, so remove can delete that entry by
 * shifting later entries of its probe run back. It is its own Iterable, so iterator() hands back
 * this same cursor without rewinding it.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashIterator3 implements Iterable, Iterator {
	public final ObjectFloatMap table;

	public boolean valid = true;
	public boolean hasNextEntry;
	public int index;
	public int lastIndex;
	/**
	 * A single reused entry; every next() overwrites its key and value, so callers must copy them
	 * to keep an earlier pair.
	 */
	public ScoredValue entry;

	public HashIterator3 (final ObjectFloatMap map) {
		this.table = map;
		this.reset();
		this.entry = new ScoredValue();
	}

	@Override
	public final boolean hasNext () {
		if (!this.valid) {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		}
		return this.hasNextEntry;
	}
	@Override
	public final Iterator iterator () {
		return this;
	}
	@Override
	public final Object next () {
		if (this.hasNextEntry != false){
			if (!this.valid) {
				throw new GameRuntimeException("#iterator() cannot be used nested.");
			}
			final ObjectFloatMap map = this.table;
			final Object[] keys = map.keys;
			final ScoredValue entry = this.entry;
			// Remembers the returned slot so removeCurrent knows which entry to delete.
			entry.key = keys[this.lastIndex = this.index];
			entry.value = map.values[this.index];

			final int len = keys.length;
			// Looks ahead for the next occupied slot; if none is found, index is set to the table
			// length and iteration ends.
			for (int i = this.index + 1; i < len; ++i) {
				if (keys[i] != null) {
					this.hasNextEntry = true;
					this.index = i;
					return entry;
				}
			}
			this.index = len;
			this.hasNextEntry = false;
			return entry;
		}
		throw new NoSuchElementException();
	}
	@Override
	public final void remove () {
		this.removeCurrent();
	}

	public final void removeCurrent () {
		// A negative value means next() was not called since the last removal, which throws
		// IllegalStateException below.
		int last = this.lastIndex;
		if (last >= 0) {
			final ObjectFloatMap map = this.table;
			final Object[] keys = map.keys;
			final float[] values = map.values;
			final int mask = map.mask;

			// shift following entries back so no probe chain is broken
			int next = last + 1 & mask;
			Object val;
			while ((val = keys[next]) != null) {
				final int placement = this.table.place(val);
				// Moves the entry into the hole when the hole lies on its probe path: with mask 7,
				// home slot 2, hole 3 and entry at 4, 2 > 1, so it moves; an entry whose home is
				// slot 4 gives 0 > 7 and stays.
				if (((next - placement) & mask) > ((last - placement) & mask)) {
					keys[last] = val;
					values[last] = values[next];
					last = next;
				}
				next = next + 1 & mask;
			}
			keys[last] = null;
			this.table.size--;
			// When any entry was shifted, the final hole is not the returned slot, and index steps
			// back one slot.
			if (last != this.lastIndex) {
				this.index--;
			}
			this.lastIndex = -1;
			return;
		}
		throw new IllegalStateException("next must be called before remove.");
	}

	public final void reset () {
		// Puts the cursor on the first occupied slot; an empty table leaves hasNextEntry false and
		// index equal to the key array length.
		this.lastIndex = -1;
		this.index = -1;

		final Object[] objects = table.keys;
		final int len = objects.length;
		for (int i = this.index + 1; i < len; ++i) {
			if (objects[i] != null) {
				this.hasNextEntry = true;
				this.index = i;
				return;
			}
		}
		this.index = len;
		this.hasNextEntry = false;
	}
}
