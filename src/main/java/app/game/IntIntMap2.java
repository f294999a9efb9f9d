/*
 * Int-to-int hash map built on IntSlotTable. Keys live in the inherited slots array and values in
 * a parallel values array, and the inherited byte buffer marks occupied slots with 1. Lookups go
 * through findIndex and findInsertIndex, and removedCount is both the result for absent keys and
 * the value written into newly used slots. Externalization writes a marker byte, the superclass
 * state, the size, then each occupied key/value pair.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class IntIntMap2 extends IntSlotTable {
	public transient int[] values;
	public final static long serialVersionUID = 1L;

	public IntIntMap2() {
	}

	public IntIntMap2(int capacity) {
		super(capacity);
	}

	/**
	 * The superclass picks the final capacity, and values is then sized to match it.
	 */
	public int allocate(int newCapacity) {
		newCapacity = super.allocate(newCapacity);
		values = new int[newCapacity];
		return newCapacity;
	}

	/**
	 * Keys are reinserted at their new probe positions through findInsertIndex, and each old value
	 * is copied beside its key.
	 */
	public void rehash(int newCapacity) {
		int[] oldkeys = slots;
		int oldCapacity = oldkeys.length;

		int[] oldvalues = values;
		byte[] states = this.buffer;

		slots = new int[newCapacity];
		values = new int[newCapacity];
		this.buffer = new byte[newCapacity];

		// state 1 marks an occupied slot
		for (int i = oldCapacity; i-- > 0;) {
			if (states[i] == 1) {
				int newIndex = findInsertIndex(oldkeys[i]);
				values[newIndex] = oldvalues[i];
			}
		}
	}

	public int getValue(int key) {
		int index = findIndex(key);
		// An absent key and a stored removedCount give the same result; containsKey tells them
		// apart.
		return index < 0 ? removedCount : values[index];
	}

	public void clear() {
		super.clear();
		Arrays.fill(slots, 0, slots.length, defaultValue);
		Arrays.fill(values, 0, values.length, removedCount);
		Arrays.fill(buffer, 0, buffer.length, (byte) 0);
	}

	@Override
	public void markUsed(int index) {
		values[index] = super.removedCount;
		super.markUsed(index);
	}

	public boolean containsKey(int key) {
		return findIndex(key) >= 0;
	}

	public boolean equals(Object object) {
		if (!(object instanceof IntIntMap2))
			return false;
		IntIntMap2 other = (IntIntMap2) object;
		// Sizes must match, and each key must be present in the other map with the same value.
		if (other.size != size)
			return false;
		int[] values = this.values;
		byte[] states = this.buffer;
		int defaultValue = super.removedCount;
		int otherDefaultValue = other.removedCount;
		for (int i = 0, n = values.length; i < n; i++) {
			if (states[i] == 1) {
				int key = slots[i];
				int otherValue = other.getValue(key);
				int value = values[i];
				// containsKey is still checked because getValue returns removedCount for a missing
				// key, which could equal this value.
				if (value != otherValue || !other.containsKey(key))
					return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int h = 0;
		byte[] states = this.buffer;
		// Sums key XOR value over occupied slots, so the result does not depend on slot order.
		for (int i = 0, n = values.length; i < n; i++) {
			if (states[i] == 1)
				h += slots[i] ^ values[i];
		}
		return h;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder("{");
		boolean comma = true;
		byte[] states = this.buffer;
		int[] keys = this.slots;
		int[] values = this.values;
		for (int i = keys.length; i-- > 0;) {
			if (states[i] == 1) {
				int key = keys[i];
				int value = values[i];
				if (comma)
					comma = false;
				else
					buffer.append(", ");
				buffer.append(key);
				buffer.append("=");
				buffer.append(value);
			}
		}
		buffer.append("}");
		return buffer.toString();
	}

	public void writeExternal(ObjectOutput out) {
		try {
			out.writeByte(0);
			super.writeExternal(out);
			out.writeInt(size);
			for (int i = buffer.length; i-- > 0;)
				if (buffer[i] == 1) {
					out.writeInt(slots[i]);
					out.writeInt(values[i]);
				}
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public void readExternal(ObjectInput in) {
		try {
			in.readByte();
			super.readExternal(in);
			int count = in.readInt();
			allocate(count);
			// Reads the count pairs that writeExternal wrote, after allocate has sized the arrays
			// for count.
			for (int i = count; i-- > 0;)
				putValue(in.readInt(), in.readInt());
		} catch (Throwable e) {
			throw rethrowUnchecked(e);
		}
	}

	public void setValue(int value, int key) { putValue(key, value); }

	public void putValue(int key, int value) {
		int index = findInsertIndex(key);
		boolean added = true;
		// An existing key comes back as -(index+1); e.g. -4 decodes to slot 3, whose value is
		// overwritten without adding an element.
		if (index < 0) {
			index = -index - 1;
			int current = values[index];
			added = false;
		}
		values[index] = value;
		if (added)
			addElement(needsRehash);
	}

	/**
	 * The unchecked generic cast lets a checked exception escape with no wrapping and no throws
	 * clause.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
