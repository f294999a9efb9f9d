/*
 * Maps object keys to byte values by open addressing over HashBase's keys array, where FREE and
 * REMOVED mark empty and deleted slots. The values array runs parallel to keys: the byte for a key
 * sits at that key's slot index. insertionIndex yields a free slot, or minus one minus the slot of
 * a key already present, and put and rehash decode it that way. The map is written and read
 * through writeExternal and readExternal, because values is transient.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Map For Primitive Values.
 */
public final class ByteValueMap extends HashBase implements ObjectByteMap {

	public static final long serialVersionUID = 1L;

	public transient byte[] values;
	public byte defaultValue = HashConstants.NO_ENTRY_BYTE;

	/**
	 * The base class fixes the real capacity, and values is sized to match so each key index also
	 * indexes its value.
	 */
	public int allocate(int newCapacity) {
		newCapacity = super.allocate(newCapacity);
		values = new byte[newCapacity];
		return newCapacity;
	}

	/**
	 * Live keys are walked from the last old slot and reinserted. A negative index means the key
	 * already sits in the new table, and that is reported through buildKeyError.
	 */
	public void rehash(int newCapacity) {

		int oldCapacity = (keys).length;
		Object oldKeys[] = keys;
		byte oldVals[] = values;

		keys = new Object[newCapacity];
		Arrays.fill(keys, FREE);

		values = new byte[newCapacity];
		Arrays.fill(values, defaultValue);

		for (int i = oldCapacity; i-- > 0;) {
			Object o = oldKeys[i];
			if (o == REMOVED || o == FREE) continue; // Skip
			int index = insertionIndex(o);
			if (index >= 0) {
				keys[index] = o;
				values[index] = oldVals[i];
			}
			else
				throw buildKeyError(keys[-index-1],"", o);
		}
	}

	/**
	 * For an existing key, insertionIndex gives a negative result such as -4, which decodes to
	 * slot 3. The value is then overwritten without counting a new element. Only a fresh slot
	 * calls addElement.
	 */
	public void put(byte value, Object key) {
		int index = insertionIndex(key);
		boolean isNewMapping = true;
		if (index < 0) {
			index = -index -1;
			byte oldValue = values[index];
			isNewMapping = false;
		}
		values[index] = value;
		if (isNewMapping) addElement(freeSlotUsed);
	}

	/**
	 * The value is reset before the base class frees the key slot.
	 */
	public void removeAt(int index) {
		values[index] = defaultValue;
		super.removeAt(index);
	}

	/**
	 * Returns true only if both maps have the same size and every live key here maps to an equal
	 * byte there. When a value equals defaultValue, the key must also exist in the other map, not
	 * just read back as its default. A map of another implementation makes the cast throw, which
	 * returns false.
	 */
	public boolean equals(Object otherObj) {
		if (!(otherObj instanceof ObjectByteMap))
			return false;
		ObjectByteMap otherMap = (ObjectByteMap)otherObj;
		int mods = size;
		if (((PrimitiveHashSet) otherMap).size != mods)
			return false;

		try {
			int i = keys.length;
			while (mods == size) {
				// look for a further occupied slot without moving the cursor
				int next = i;
				while (next-- > 0) {
					Object k = keys[next];
					if (k != FREE && k != REMOVED) break;
				}

				if (!(next >= 0))
					return true;
				else if (mods != size)
					throw new ConcurrentModificationException();

				while (i-- > 0) {
					Object k = keys[i];
					if (k != FREE && k != REMOVED) break;
				}
				if (i < 0) throw new NoSuchElementException();
				Object key = keys[i];

				byte val = values[i];
				ByteValueMap other = (ByteValueMap) otherMap;
				int otherIndex = other.indexOf(key);
				byte otherVal = otherIndex < 0 ? other.defaultValue : other.values[otherIndex];
				if(val == defaultValue) {
					if (otherVal != other.defaultValue) return false;
					else if (other.indexOf(key) < 0) return false;
				}
				else if (val != otherVal) return false;

			}

			throw new ConcurrentModificationException();
		}
		catch (ClassCastException cce) {
			return false;
		}
	}

	/**
	 * The sum of each value XOR its key hash does not depend on slot order. A null key adds just
	 * its value.
	 */
	public int hashCode() {
		int h = 0;

		Object keys[] = this.keys;
		byte[] values = this.values;
		for (int i = values.length; i-->0;) {

			Object key = keys[i];
			if(key == FREE || key == REMOVED) continue; // Skip

			h += values[i] ^ (key == null ? 0 : key.hashCode());
		}
		return h;
	}

	/**
	 * The layout is a version byte, the base state, defaultValue, size, then one key and one byte
	 * for each live slot.
	 */
	public void writeExternal(ObjectOutput s) {
		try {
			s.writeByte(0);
			super.writeExternal(s);
			s.writeByte(defaultValue);
			s.writeInt(size);

			for (int i=keys.length; i-- > 0;) {
				Object k = keys[i];
				if(k == REMOVED || k == FREE) continue;
				s.writeObject(k);
				s.writeByte(values[i]);
			}
		}
		catch (Throwable t) {throw rethrow(t);}
	}

	/**
	 * Capacity is allocated for the stored count before the pairs are re-put, so insertions land
	 * in a table of that size.
	 */
	public void readExternal(ObjectInput s) {
		try {
			s.readByte();
			super.readExternal(s);
			defaultValue = s.readByte();

			int keysLen = s.readInt();
			allocate(keysLen);

			while(keysLen-- > 0) {
				Object k = s.readObject();
				put(s.readByte(), k);
			}
		}
		catch (Throwable t) {throw rethrow(t);}
	}

	/**
	 * Slots are visited from the end, so entries print in reverse slot order, for example
	 * {b=2,a=1}.
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder("{");
		boolean f = true;
		Object[] cd = keys;
		byte[] dts = values;
		int mods = cd.length;
		while (mods-- > 0) {
			Object k = cd[mods];
			if (k == FREE || k == REMOVED) continue; // Skip
			byte val = dts[mods];
			if ( f ) f = false;
			else sb.append(",");
			sb.append(k).append("=").append(val);
		}
		sb.append("}");
		return sb.toString();
	}

	// Passes checked exceptions on unchanged.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
