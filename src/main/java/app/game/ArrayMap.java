/*
 * Keeps a map in two index-aligned arrays and finds keys by linear search, so each lookup costs
 * time in proportion to size. The ordered flag decides whether a removal keeps insertion order or
 * fills the gap with the last entry. Two pairs of cached iterators are handed out in turns by
 * entries and keys.
 */
package app.game;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayMap implements Iterable {
	/**
	 * When true, removeAt shifts later entries down to keep insertion order. When false, the last
	 * entry moves into the freed slot.
	 */
	public boolean ordered;
	/**
	 * Number of live entries. Only slots 0 to size-1 of keys and values are meaningful, and a key
	 * and its value always share an index.
	 */
	public int size;
	public Object[] keys;
	public Object[] values;
	/**
	 * Created lazily on the first entries or keys call and reused after that.
	 */
	public transient EntryIterator4 entryIterA;
	public transient EntryIterator4 entryIterB;
	public transient ArrayIterator2 keyIterA;
	public transient ArrayIterator2 keyIterB;

	public ArrayMap() {
		this(true, 16);
	}

	public ArrayMap(int capacity) {
		this(true, capacity);
	}

	/**
	 * A capacity of zero is allowed, because put grows a full array to at least 8 slots.
	 */
	public ArrayMap(boolean flag, int i) {
		ordered = flag;
		keys = new Object[i];
		values = new Object[i];
	}

	public ArrayMap(boolean flag, int i, Class<?> keyType, Class<?> valueType) {
		ordered = flag;
		keys = (Object[]) ArrayUtil.newArray(keyType, i);
		values = (Object[]) ArrayUtil.newArray(valueType, i);
	}

	public ArrayMap(Class<?> keyType, Class<?> valueType) {
		this(false, 16, keyType, valueType);
	}

	/**
	 * The copy's capacity equals the other map's size, so the first put of a new key into the copy
	 * grows its arrays. The copied entries are the same object references.
	 */
	public ArrayMap(ArrayMap other) {
		this(other.ordered, other.size, other.keys.getClass().getComponentType(), other.values.getClass().getComponentType());
		size = other.size;
		System.arraycopy(other.keys, 0, keys, 0, size);
		System.arraycopy(other.values, 0, values, 0, size);
	}

	public final Object get(Object obj) {
		return getOrDefault(obj, null);
	}

	/**
	 * Scans from the last entry back to the first. It compares with equals, or by identity for a
	 * null key, and returns obj2 when nothing matches.
	 */
	public final Object getOrDefault(Object obj, Object obj2) {
		int i;
		Object[] objArray = keys;
		for (i = size - 1; i >= 0; --i) {
			if (obj != null) {
				if (obj.equals(objArray[i])) return values[i];
			} else if (objArray[i] == obj) return values[i];
		}

		return obj2;
	}

	public final boolean containsKey(Object obj) {
		Object[] objArray = keys;
		for (int i = size - 1; i >= 0; --i) {
			if (obj != null) {
				if (obj.equals(objArray[i])) return true;
			} else if (objArray[i] == obj) return true;
		}

		return false;
	}

	/**
	 * Example: with size 4 and i = 1, size drops to 3. Ordered, entries 2 and 3 shift to slots 1
	 * and 2. Unordered, entry 3 moves to slot 1. An index at or past size throws.
	 */
	public final void removeAt(int i) {
		if (i < size) {
			Object[] objArray = keys;
			size--;
			if (ordered) {
				System.arraycopy(objArray, i + 1, objArray, i, size - i);
				System.arraycopy(values, i + 1, values, i, size - i);
			} else {
				objArray[i] = objArray[size];
				values[i] = values[size];
			}
			// Nulling the vacated last slot keeps every slot past size null and drops the map's
			// reference to the old pair.
			objArray[size] = null;
			values[size] = null;
		} else throw new IndexOutOfBoundsException(String.valueOf(i));
	}

	public final void clear() {
		Arrays.fill(keys, 0, size, null);
		Arrays.fill(values, 0, size, null);
		size = 0;
	}

	/**
	 * Adds up one contribution per entry, so the result does not depend on entry order. This
	 * matches equals, which also ignores order.
	 */
	@Override
	public final int hashCode() {
		int i = 0;
		Object[] objArray = keys;
		Object[] objArray2 = values;
		int j = size;
		for (int k = 0; k < j; ++k) {
			Object obj;
			Object obj2 = obj = objArray[k];
			Object obj3 = objArray2[k];
			if (obj2 != null) i += obj.hashCode() * 31;

			if (obj3 != null) i += obj3.hashCode();
		}

		return i;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) return true;
		ArrayMap other;
		if (obj instanceof ArrayMap && (other = (ArrayMap) obj).size == size) {
			Object[] objArray = keys;
			Object[] objArray2 = values;
			int i = size;
			for (int j = 0; j < i; ++j) {
				Object obj2 = objArray[j];
				Object obj3 = objArray2[j];
				// A null value matches only a key stored with null in the other map. The ABSENT
				// lookup default tells a missing key apart from a stored null.
				if (obj3 == null) {
					if (other.getOrDefault(obj2, ObjectHashMap.ABSENT) != null) return false;
				} else if (!obj3.equals(other.getOrDefault(obj2, null))) return false;
			}

			return true;
		} else return false;
	}

	@Override
	public final String toString() {
		// Entries print in array order as key=value, separated by commas.
		if (size == 0) return "{}";
		else {
			Object[] objArray = keys;
			Object[] objArray2 = values;
			TextBuilder text = new TextBuilder(32);
			TextBuilder sb = text;
			text.appendChar('{');
			sb.appendObject(objArray[0]);
			sb.appendChar('=');
			sb.appendObject(objArray2[0]);

			for (int i = 1; i < size; ++i) {
				sb.appendString(", ");
				sb.appendObject(objArray[i]);
				sb.appendChar('=');
				sb.appendObject(objArray2[i]);
			}

			sb.appendChar('}');
			return sb.toString();
		}
	}

	@Override
	public final Iterator iterator() {
		return entries();
	}

	// Two cached iterators take turns, so one iteration may be nested in another.
	public final EntryIterator4 entries() {
		// Whichever iterator is returned is rewound to index 0 and marked valid, and the other is
		// marked invalid.
		if (entryIterA == null) {
			entryIterA = new EntryIterator4(this);
			entryIterB = new EntryIterator4(this);
		}

		if (!entryIterA.valid) {
			entryIterA.index = 0;
			entryIterA.valid = true;
			entryIterB.valid = false;
			return entryIterA;
		} else {
			entryIterB.index = 0;
			entryIterB.valid = true;
			entryIterA.valid = false;
			return entryIterB;
		}
	}

	public final ArrayIterator2 keys() {
		if (keyIterA == null) {
			keyIterA = new ArrayIterator2(this);
			keyIterB = new ArrayIterator2(this);
		}

		// Same alternation as entries, tracked with canIterate.
		if (!keyIterA.canIterate) {
			keyIterA.index = 0;
			keyIterA.canIterate = true;
			keyIterB.canIterate = false;
			return keyIterA;
		} else {
			keyIterB.index = 0;
			keyIterB.canIterate = true;
			keyIterA.canIterate = false;
			return keyIterB;
		}
	}

	public final void put(Object key, Object value) {
		Object[] objArray = keys;
		int i = -1;
		int j;
		// Looks for the key first, so putting an existing key overwrites its value in place and
		// keeps its position.
		if (key == null) for (j = 0; j < size; ++j) {
			if (objArray[j] == key) {
				i = j;
				break;
			}
		} else for (j = 0; j < size; ++j)
			if (key.equals(objArray[j])) {
				i = j;
				break;
			}

		if (i == -1) {
			// Grows by a factor of 1.75 with a floor of 8. A full 16-slot map becomes 28 slots,
			// and a 0-slot map becomes 8.
			if (size == keys.length) {
				int k = Math.max(8, (int) ((float) size * 1.75F));
				Object[] objArray2 = keys;
				// New arrays keep the old component type, so a map built with typed arrays stays
				// typed.
				Object[] objArray3 = keys = (Object[]) Array.newInstance(objArray2.getClass().getComponentType(), k);
				System.arraycopy(objArray2, 0, objArray3, 0, Math.min(size, objArray3.length));
				Object[] objArray4 = values;
				objArray4 = (Object[]) Array.newInstance(objArray4.getClass().getComponentType(), k);
				System.arraycopy(values, 0, objArray4, 0, Math.min(size, objArray4.length));
				values = objArray4;
			}

			// A new key is appended at index size.
			i = size++;
		}

		keys[i] = key;
		values[i] = value;
	}
}
