package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

import lombok.SneakyThrows;

 // Open-addressing set of short keys using double hashing.
 // Slot states live in the inherited buffer: 0 free, 1 used, 2 removed.
  public abstract class ShortKeyHashMap extends ExpandingByteMap
{
	// Serialization identifier for Java's serialization mechanisms
 	public static final long serialVersionUID = 1L;

 	// Key stored in each slot
  public transient short[] keys;

  // Key written into a slot that is marked used without a key
  public short defaultValue = 0;

  public float scale = 0.0F;

  // Set when the last findSlot stored the key in a free slot
  public boolean inserted;

 	@Override
 	public int allocate(int capacity) {
 		// keys follows the capacity super actually allocated, not the requested one.
 		int modifiedCapacity = super.allocate(capacity);
 		keys = new short[modifiedCapacity];
 		return modifiedCapacity;
 	}

   // Marks the slot at the given index as used
 @Override
 public void markUsed(int index) {
    	// A slot marked this way holds defaultValue, not a key left from before.
    	keys[index] = defaultValue;
    	super.markUsed(index);
    }

 // Stores the key and returns its slot, or returns -slot - 1 if the key is already present
 public final int findSlot(final short key)
  {
 	// first hash
 	int high = key & 0x7fffffff;
 	// The short is sign-extended before masking, so -1 becomes 2147483647, and 2147483647 % 16 =
 	// 15 with 16 slots.
 	final byte[] states = buffer;
 	int index = high % states.length;
 	// Result for a key already present: always negative, index 0 gives -1, so the sign tells found
 	// from stored.
 	int offsetIndex = -index - 1;
 	byte state = states[index];
 	inserted = false;

 	// This block handles the primary probe index
 	// Checks if defined empty or occupied slot
 	switch (state)
  {
 	case 0: // free (no key)
 		inserted = true;
 		storeKey(index, key);
 		return index;
 		case 1: // occupied (key)
 			if (keys[index] == key) {
 				return offsetIndex;
 			}
 			break;
 	}

 	// This block only executes if there was a collision or if we need to consider removed slots

 	// second hash gives the probe step
 	final int length = keys.length;
 	final int step = CyclicIndex.wrapIndex(length, 2, high, 1);
 	final int firstSlot = index;
 	// The loop's first pass also checks the home slot, so a removed home slot becomes the insert
 	// position.
 	int firstDeleted = -1;
 	do {
 		// safe position to insert if we find a removed slot
 		if (state == 2 && firstDeleted == -1) {
 			firstDeleted = index;
 		}

 		// calculate next slot according to second hash
 		index -= step;
 		if (index < 0) {
 			index += length;
 		}

 		state = buffer[index];
 		if (state == 0)
  {
 			// free (no key)
  if (firstDeleted == -1) {
  		inserted = true;
  		storeKey(index, key);
  		return index;
  	}
  else {
 				// A free slot proves the key absent, so it goes into the earlier removed slot.
 				break; // Now we can insert at firstDeleted
 			}
 		}
 		else if (state == 1 && keys[index] == key) {
 			// occupied and key index found
 			return -index-1;
 		}
 		else if(index == firstSlot)
   	{
   		// we've walked all keys
   		if (firstDeleted != -1) {
   			break; // Now we can insert at firstDeleted
   		}
   		// Reached only when the whole probe cycle has no free and no removed slot.
   		throw new IllegalStateException(
   				"No free or removed slots available. Key set full?!!");
   	}
 		// if removed keep looking or if occupied but not key keep looking
 	} while (true);

 	// we must have found a removed slot to insert at, we didn't return from the
 	// previous block
 	storeKey(firstDeleted, key);
 	return firstDeleted;
 }

 /**
  * Marks the slot used without touching inserted.
  */
 public final void storeKey(int index, short key) {
 	keys[index] = key;
 	buffer[index] = 1; // key being stored is always in full state (1)
 }

 // Serializes the map's configuration and fields
  @SneakyThrows
  public void writeExternal(ObjectOutput out)
  {
  		// Keys are transient and not written. The read side consumes one byte itself and hands the
  		// rest to super.readExternal, so both methods must stay in step.
  		out.writeByte(0);
  		out.writeByte(0);
  		out.writeFloat(loadFactor);
  		out.writeFloat(growthFactor);
  		out.writeShort(defaultValue);
  		out.writeFloat(scale);
  }

  // Deserializes the map's configuration and fields
  @Override
  @SneakyThrows
  public void readExternal(ObjectInput input)
{
    			input.readByte();

    			super.readExternal(input);

    			defaultValue = input.readShort();
    			scale = input.readFloat();
  }
}
