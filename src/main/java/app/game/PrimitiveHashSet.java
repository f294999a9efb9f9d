/*
 * Base for open-addressing sets of primitives. Subclasses own the storage through capacity,
 * allocate and rehash, while this class tracks the live count, free slots and resize threshold.
 * Each insert must call addElement, which grows the table to a prime capacity or rebuilds it in
 * place. Serialization restores only the load and growth factors.
 */
package app.game;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.util.Arrays;

public abstract class PrimitiveHashSet implements Externalizable {
	public static final long serialVersionUID = -1792948471915530295L;
	public transient int size;
	public transient int freeSlots;
	public int threshold;
	public int reserved;

	public float loadFactor = 0.5f;
	public float growthFactor = 0.5f;

	public transient boolean hashUsed = false;

	public PrimitiveHashSet() { this(10, 0); }

	public PrimitiveHashSet(int initialCapacity) { this(initialCapacity, 0); }

	public PrimitiveHashSet(final int initialCapacity, final int reservedSlots) {
		// Field initializers run first, so loadFactor is 0.5 here. The default of 10 therefore
		// allocates 20 slots.
		int c = NumUtil.ceilToInt(initialCapacity / loadFactor);
		allocate(c);
	}

	public final boolean isEmpty() { return size == 0; }

	public final int size() { return size; }

	public abstract int capacity();

	public void clear() {
		size = 0;
		freeSlots = capacity();
	}

	public abstract int allocate(int newCapacity);

	public abstract void rehash(int newCapacity);

	/**
	 * Counts one more stored element and rehashes when the threshold is passed
	 * or no free slot is left.
	 */
	public final void addElement(final boolean usedFreeSlot) {
		if (usedFreeSlot) freeSlots--;
		// Growing picks the first table prime not less than twice the current capacity. When only
		// free slots run out, the table is rebuilt at the same size to reclaim them.
		if (++size > threshold || freeSlots == 0) {
			int newCapacity;
			if (size > threshold) {
				final int[] primes = PrimeTable.PRIMES;
				int index = Arrays.binarySearch(primes, capacity() << 1);
				if (index < 0) index = -index - 1;
				newCapacity = primes[index];
			} else {
				newCapacity = capacity();
			}

			rehash(newCapacity);
			newCapacity = capacity();
			// For example, a capacity of 47 gives a threshold of min(46, 23), which is 23.
			threshold = Math.min(newCapacity - 1, (int) (newCapacity * loadFactor));
			freeSlots = newCapacity - size;
		}
	}

	@Override
	public void readExternal(ObjectInput in) {
		try {
			// Skips one leading byte before the two factors. The table is reallocated only if the
			// stored load factor differs.
			in.readByte();
			float oldLoadFactor = loadFactor;
			loadFactor = in.readFloat();
			growthFactor = in.readFloat();
			if (oldLoadFactor != loadFactor) allocate((int) Math.ceil(10 / loadFactor));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T) t;
	}
}
