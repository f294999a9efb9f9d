/*
 * Prime-sized hash table state with one status byte per slot. allocate picks the smallest prime in
 * PrimeTable.PRIMES at or above the request and resets threshold, free slots and the reserve.
 * markUsed writes 2 into a slot, lowers size, and rehashes once the reserve runs out.
 */
package app.game;

import java.util.Arrays;

public abstract class ExpandingByteMap extends PrimitiveHashSet
{
	public static final long serialVersionUID = 1L;

	public transient byte[] buffer;

	public ExpandingByteMap()
	{
	}

	public ExpandingByteMap(int initialSize)
	{
		this(initialSize, 0);
	}

	public ExpandingByteMap(int initialSize, int ignored)
	{
		// Sizes below 1 count as 1, and at load factor 0.5 the table is asked for twice the size,
		// so 10 requests at least 20 slots.
		initialSize = Math.max(1, initialSize);
		this.loadFactor = 0.5F;
		this.allocate(NumUtil.ceilToInt((float)initialSize / 0.5F));
	}

	@Override
	public final int capacity()
	{
		return this.buffer.length;
	}

	public void markUsed(int index)
	{
		this.buffer[index] = 2;
		int remaining = --this.size;
		if(this.growthFactor != 0.0F
				&& --this.reserved <= 0
				&& !this.hashUsed)
		{
			int[] primes;
			// With 10 entries left and load factor 0.5 the key is max(11, 20 + 1) = 21; a miss
			// yields -position - 1, the index of the next larger prime.
			int position = Arrays.binarySearch(primes = PrimeTable.PRIMES,
					Math.max(remaining + 1,
							NumUtil.ceilToInt((float)remaining / this.loadFactor)
									+ 1));
			this.rehash(primes[position < 0 ? -position - 1 : position]);
			int capacity = this.capacity();
			this.threshold = Math.min(capacity - 1,
					(int)((float)capacity * this.loadFactor));
			int size;
			capacity -= (size = this.size);
			this.freeSlots = capacity;
			float factor;
			if((factor = this.growthFactor) != 0.0F)
			{
				this.reserved = (int)((float)size * factor + 0.5F);
			}
		}
	}

	@Override
	public int allocate(int requested)
	{
		int[] primes;
		int position = Arrays.binarySearch(primes = PrimeTable.PRIMES, requested);
		int capacity = primes[position < 0 ? -position - 1 : position];
		this.threshold = Math.min(capacity - 1,
				(int)((float)capacity * this.loadFactor));
		this.freeSlots = capacity - this.size;
		if(this.growthFactor != 0.0F)
		{
			this.reserved = (int)((float)requested * this.growthFactor + 0.5F);
		}

		this.buffer = new byte[capacity];
		return capacity;
	}
}
