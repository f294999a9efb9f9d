/*
 * Open-addressing hash set of byte keys. values holds the stored keys, and the inherited buffer
 * holds a state for each slot: 0 means free, 1 occupied and 2 removed. Lookups and inserts hash
 * the key to a home slot, then step backward by a second hash-derived stride, wrapping at the
 * array end, until they find the key, reach a free slot or come back to the start. insertKey
 * reuses the first removed slot it passed.
 */
package app.game;

import java.util.Arrays;

public abstract class ByteValueHashMap extends ExpandingByteMap {

    public static final long serialVersionUID = 1L;

    public transient byte[] values;
    public byte emptyValue;
    /**
     * insertKey sets this to false on entry and to true when it places the key in a free slot.
     */
    public boolean wasInserted;

    public ByteValueHashMap() {
        emptyValue = HashConstants.NO_ENTRY_BYTE;
        if (emptyValue != 0) {
            Arrays.fill(values, emptyValue);
        }
    }

    public ByteValueHashMap(int initialCapacity) {
        super(initialCapacity);
        emptyValue = HashConstants.NO_ENTRY_BYTE;
        if (emptyValue != 0) {
            Arrays.fill(values, emptyValue);
        }
    }

    @Override
    public int allocate(int toSize) {
        int cap = super.allocate(toSize);
        // size the entry array to the new capacity
        values = new byte[cap];

        return cap;
    }

    public final boolean contains(byte key) {
        return indexOf(key) >= 0;
    }

    @Override
    public void markUsed(int index) {
        values[index] = emptyValue;
        super.markUsed(index);
    }

    /**
     * Returns the slot index of key, or -1 when a free slot or a full cycle ends the probe.
     * Masking with Integer.MAX_VALUE keeps the hash non-negative: key -1 becomes 2147483647, so
     * with length 16 the home slot is 15.
     */
    public final int indexOf(byte key) {
        final byte[] keys = buffer;
        final byte[] visited = values;
        int len = keys.length;
        int same = key & Integer.MAX_VALUE;
        int start = same % len;
        byte knownValue = keys[start];
        if (knownValue == 0) {
            return -1;
        } else if (knownValue == 1) {
            if (visited[start] == key) {
                return start;
            }
        }
        int dimension = -1;
        int toIndex = visited.length;
        int n = CyclicIndex.wrapIndex(toIndex, 2, same, 1);
        int nextIndex = start;
        do {
            if ((nextIndex -= n) < 0) {
                nextIndex += toIndex;
            }
            if ((knownValue = buffer[nextIndex]) == 0) break;
            if (key != values[nextIndex] || knownValue == 2) continue;
            dimension = nextIndex;
            break;
        } while (nextIndex != start);

        return dimension;
    }

    /**
     * Returns the slot used for a newly added key, or -(index+1) when the key is already stored at
     * index; for example, a key found at slot 3 gives -4.
     */
    public final int insertKey(byte key) {
        int removedSlot;
        int same = key & Integer.MAX_VALUE;
        final byte[] keys = buffer;
        int len = keys.length;
        int start = same % len;
        byte knownValue = keys[start];
        this.wasInserted = false;
        if (knownValue == 0) {
            this.wasInserted = true;
            insertAt(start, key);
            return start;
        } else if (knownValue == 1) {
            if (this.values[start] == key) {
                return -start - 1;
            }
        }
        int toIndex = this.values.length;
        int n = CyclicIndex.wrapIndex(toIndex, 2, same, 1);
        removedSlot = -1;
        int nextIndex = start;
        do {
            // Remembers the first removed slot on the probe path by checking the slot just left,
            // so the start slot counts too.
            if (!(knownValue != 2 || removedSlot != -1)) {
                removedSlot = nextIndex;
            }
            nextIndex -= n;
            if (nextIndex < 0) {
                nextIndex += toIndex;
            }
            if ((knownValue = this.buffer[nextIndex]) == 0) {
                if (removedSlot != -1) break;
                this.wasInserted = true;
                insertAt(nextIndex, key);
                return nextIndex;
            }
            if (knownValue == 1) {
                if (this.values[nextIndex] == key) {
                    return -nextIndex - 1;
                }
            }
            if (nextIndex != start) continue;
            if (removedSlot != -1) break;
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        } while (true);
        insertAt(removedSlot, key);
        return removedSlot;
    }

    public final void insertAt(int toIndex, byte key) {
        this.values[toIndex] = key;
        this.buffer[toIndex] = 1;
    }
}
