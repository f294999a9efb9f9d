/*
 * Set view over the values of a ShortObjectMap, not a copy: lookups and removals read the map's
 * arrays directly, so changes on either side show in the other. A slot counts as an element only
 * where the map's state byte is 1. Adding is unsupported. Size, isEmpty and clear delegate to the
 * map, while the array conversions and retainAll walk it through ArrayIterator.
 */
package app.game;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class KeySetView extends AbstractSet<Object> implements Iterable<Object> {
	public final ShortObjectMap map;
	public final ShortObjectMap table;

	public KeySetView(ShortObjectMap source) {
		super();
		// Both fields always hold the same map; members read through either one.
		this.table = this.map = source;
	}

	public final Iterator<Object> iterator() {
		return new ArrayIterator(this.table);
	}

	public final int size() {
		return this.map.size;
	}

	public final boolean isEmpty() {
		return this.map.isEmpty();
	}

	public final boolean contains(Object element) {
		return this.containsElement(element);
	}

	/**
	 * Scans slots from last to first. A null element matches only a live slot holding null;
	 * otherwise identity, then element.equals(value), decides.
	 */
	public final boolean containsElement(Object element) {
		ShortObjectMap source = this.table;
		byte[] states = source.buffer;
		Object[] values = source.valueArray;
		int index = values.length;
		if (element == null) {
			while (index-- > 0) {
				if (states[index] == 1 && values[index] == null) {
					return true;
				}
			}
		} else {
			while (index-- > 0) {
				if (states[index] == 1 && (element == values[index] || element.equals(values[index]))) {
					return true;
				}
			}
		}

		return false;
	}

	public final Object[] toArray() {
		return this.toArrayCopy();
	}

	public final <T> T[] toArray(T[] target) {
		return (T[]) this.toArrayInto(target);
	}

	public final boolean add(Object element) {
		throw new UnsupportedOperationException();
	}

	public final boolean remove(Object element) {
		return this.removeElement(element);
	}

	/**
	 * Removes only the first live match found from the high end, so duplicates stay; markUsed is
	 * called on that slot. equals is called on the stored value, and a null element matches only
	 * through identity with a null value.
	 */
	public final boolean removeElement(Object element) {
		ShortObjectMap source = this.table;
		Object[] values = source.valueArray;
		byte[] states = source.buffer;
		int index = values.length;

		while (index-- > 0) {
			Object value = values[index];
			if (states[index] == 1 && (element == value || value != null && value.equals(element))) {
				this.table.markUsed(index);
				return true;
			}
		}

		return false;
	}

	public final boolean addAll(Collection<?> others) {
		throw new UnsupportedOperationException();
	}

	public final boolean retainAll(Collection<?> others) {
		return this.retainElements(others);
	}

	/**
	 * Removes through the iterator each value the other collection does not contain, and returns
	 * true if at least one was removed.
	 */
	public final boolean retainElements(Collection<?> others) {
		boolean changed = false;
		Iterator<Object> iterator = this.iterator();
		BackwardBitIterator cursor;
		while ((cursor = (BackwardBitIterator) iterator).hasNext()) {
			if (!others.contains(((ArrayIterator) iterator).nextValue())) {
				cursor.remove();
				changed = true;
			}
		}

		return changed;
	}

	public final void clear() {
		this.map.clear();
	}

	/**
	 * The result is sized from map.size before iterating, so the iterator must yield exactly that
	 * many values.
	 */
	public final Object[] toArrayCopy() {
		Object[] result = new Object[this.map.size];
		Iterator<Object> iterator = this.iterator();

		int index = 0;
		while (((BackwardBitIterator) iterator).hasNext()) {
			result[index] = ((ArrayIterator) iterator).nextValue();
			++index;
		}

		return result;
	}

	/**
	 * A target that is too short is replaced by a new array of the same component type. A longer
	 * one gets null just after the last value, as Collection.toArray requires.
	 */
	public final Object[] toArrayInto(Object[] target) {
		int count = this.map.size;
		if (target.length < count) {
			target = (Object[]) Array.newInstance(target.getClass().getComponentType(), count);
		}

		Iterator<Object> iterator = this.iterator();

		// Reads exactly count values without calling hasNext, relying on map.size matching the
		// live slots.
		for (int index = 0; index < count; ++index) {
			target[index] = ((ArrayIterator) iterator).nextValue();
		}

		if (target.length > count) {
			target[count] = null;
		}

		return target;
	}
}
