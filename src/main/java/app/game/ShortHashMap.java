/*
 * An open-addressing set of short keys. Per-slot states are kept in the inherited buffer: 0 means
 * empty, 1 means used, 2 means removed. Lookups start at hash modulo the table length and step
 * backwards by a hash-derived stride, wrapping around until they reach an empty slot or the start.
 * findOrInsert returns the slot index for a new key and -index-1 for an existing one.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ShortHashMap extends ExpandingByteMap
{
	public static final long serialVersionUID = 1L;

	public short defaultValue;
	public short emptyKey;
	public boolean consumedFreeSlot;
	/**
	 * keys is not serialized; allocate rebuilds it at the capacity returned by the superclass.
	 */
	public transient short[] keys;
	
	public ShortHashMap()
	{
		emptyKey = (short)0;
		defaultValue = (short)0;
	}
	
	public final short readShort()
	{
		return defaultValue;
	}
	
	@Override
	public int allocate(int i)
	{
		i = super.allocate(i);
		keys = new short[i];
		return i;
	}
	
	public final boolean contains(short element)
	{
		return indexOf(element) >= 0;
	}
	
	@Override
	public void markUsed(int index)
	{
		// The stored key is reset to emptyKey before the superclass updates the slot.
		keys[index] = emptyKey;
		super.markUsed(index);
	}
	
	public final int indexOf(short val)
	{
		byte[] states = buffer;
		short[] values = keys;
		int length = states.length;
		// Negative shorts sign-extend: -1 gives hash 2147483647, which is slot 15 in a 16-slot
		// table.
		int hash = val & 0x7fffffff;
		int index = hash % length;
		byte gen;
		
		if ((gen = states[index]) == 0)
			return -1;
		
		if (gen == 1 && values[index] == val)
			return index;
		
		int keysLength = values.length;
		final int stride = CyclicIndex.wrapIndex(keysLength, 2, hash, 1);
		int start = index;
		
		// probe backwards until an empty slot is hit or the start is reached again
		do
		{
			if ((index -= stride) < 0)
				index += keysLength;

			if ((gen = buffer[index]) == 0)
				break;

			// Removed slots, state 2, keep probing going but never match.
			if (val == keys[index] && gen != 2)
				return index;
		} while (index != start);
				
		return -1;
	}
	
	public final int findOrInsert(short key)
	{
		int length = keys.length;
		int hash = key & 0x7fffffff;
		int index = hash % buffer.length;
		byte gen = buffer[index];
		// This flag is true only when an empty slot is taken. Reusing a removed slot leaves it
		// false.
		consumedFreeSlot = false;

		if (gen == 0)
		{
			consumedFreeSlot = true;
			storeAt(index, key);
			return index;
		}

		if (gen == 1 && keys[index] == key)
			return -index - 1;

		final int stride = CyclicIndex.wrapIndex(length, 2, hash, 1);
		int firstRemoved = -1;
		int start = index;

		do
		{
			// Remembers the first removed slot, which is reused only if the key turns out to be
			// absent.
			if (gen == 2 && firstRemoved == -1)
				firstRemoved = index;

			if ((index -= stride) < 0)
				index += length;

			gen = buffer[index];

			if (gen == 0)
			{
				if (firstRemoved == -1)
				{
					consumedFreeSlot = true;
					storeAt(index, key);
					return index;
				}

				break;
			}

			if (gen == 1 && keys[index] == key)
				return -index - 1;
		} while (index != start);
		
		// This is reached only after a full cycle finds neither an empty nor a removed slot.
		if (firstRemoved == -1)
			throw new IllegalStateException("No free or removed slots available. Key set full?!!");
		
		storeAt(firstRemoved, key);
		return firstRemoved;
	}
	
	public final void storeAt(int index, short key)
	{
		keys[index] = key;
		buffer[index] = 1;
	}
	
	public void writeExternal(ObjectOutput out)
	{
		try
		{
			// readExternal reads one byte itself and then calls the superclass, so the bytes
			// written here must match that sequence.
			out.writeByte(0);
			out.writeByte(0);
			out.writeFloat(loadFactor);
			out.writeFloat(growthFactor);
			out.writeShort(emptyKey);
			out.writeShort(defaultValue);
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	@Override
	public void readExternal(ObjectInput in)
	{
		try
		{
			in.readByte();
			super.readExternal(in);
			emptyKey = in.readShort();
			defaultValue = in.readShort();
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * The unchecked generic cast lets checked exceptions escape without being declared. The return
	 * type lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
