/*
 * Maps byte keys to object values with open addressing over three parallel arrays: keys in values,
 * occupancy flags in buffer (1 marks a live slot) and objects in values2. Lookups and inserts go
 * through the inherited indexOf and insertKey, and this class keeps values2 sized and ordered to
 * match whenever slots are allocated, rehashed, removed or cleared. Equality, hashing, text output
 * and external serialization all walk the live slots from the highest index down.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class ByteObjectMap extends ByteValueHashMap {
    public static final long serialVersionUID = 1L;
    /**
     * Kept transient because writeExternal writes each key and value pair itself.
     */
    public transient Object[] values2;
    /**
     * Fill value for key slots on clear. It stays 0 under the no-arg constructor but is
     * NO_ENTRY_BYTE under the capacity constructor, and it is carried through the external form.
     */
    public byte emptyKey;

    public ByteObjectMap() {
    }

    public ByteObjectMap(int initialCapacity) {
        super(initialCapacity);
        this.emptyKey = HashConstants.NO_ENTRY_BYTE;
    }

    @Override
    public final int allocate(int initialCapacity) {
        // values2 takes the exact capacity the parent chose, so each slot index means the same
        // entry in all three arrays.
        int cap = super.allocate(initialCapacity);
        this.values2 = new Object[cap];
        return cap;
    }

    @Override
    public final void rehash(int newCapacity) {
        // Swaps in fresh arrays and re-inserts only the live keys, copying each value to the slot
        // insertKey returns, so positions can change after a resize.
        byte[] oldK = this.values;
        int oldLen = oldK.length;
        Object[] oldV = this.values2;
        byte[] oldUsed = this.buffer;
        this.values = new byte[newCapacity];
        this.values2 = new Object[newCapacity];
        this.buffer = new byte[newCapacity];
        while (oldLen-- > 0) {
            if (oldUsed[oldLen] == 1) {
                int nidx = insertKey(oldK[oldLen]);
                this.values2[nidx] = oldV[oldLen];
            }
        }
    }

    public final Object getValue(byte key) {
        int idx = indexOf(key);
        if (idx < 0) {
            return null;
        }
        return this.values2[idx];
    }

    public final Object get(byte key) { return getValue(key); }

    public final Object byIndex(byte key) { return getValue(key); }

    public final boolean containsKey(byte key) { return contains(key); }

    public final Object put(byte key, Object value) {
        Object old = null;
        // A negative result means the key already sits at slot -idx-1, for example -4 means slot
        // 3. Then the old value is returned and addElement is skipped, so the size does not
        // change.
        int idx = insertKey(key);
        boolean newKey = true;
        if (idx < 0) {
            idx = -idx - 1;
            old = this.values2[idx];
            newKey = false;
        }
        this.values2[idx] = value;
        if (newKey) {
            addElement(this.wasInserted);
        }
        return old;
    }

    public final void removeAtIndex(int idx) { markUsed(idx); }
    public final void removeAt(int idx) { markUsed(idx); }

    /**
     * The value reference is dropped before the parent updates the slot, so a freed slot keeps no
     * object alive.
     */
    @Override
    public final void markUsed(int idx) {
        this.values2[idx] = null;
        super.markUsed(idx);
    }

    @Override
    public final void clear() {
        // Keys are refilled with emptyKey, flags zeroed and values nulled, leaving all three
        // arrays in their empty state.
        super.clear();
        Arrays.fill(this.values, 0, this.values.length, this.emptyKey);
        Arrays.fill(this.buffer, 0, this.buffer.length, (byte) 0);
        Arrays.fill(this.values2, 0, this.values2.length, null);
    }

    @Override
    public final boolean equals(Object other) {
        // Sizes must match, then every live slot here must find an equal value in the other map. A
        // null value counts only if the other map holds the key with a null value too.
        int pos;
        if (!(other instanceof ByteObjectMap)) {
            return false;
        }
        ByteObjectMap that = (ByteObjectMap) other;
        if (that.size != this.size) {
            return false;
        }
        try {
            int expectedSize = size();
            pos = capacity();
            // The size is checked on each pass; a change during the walk throws
            // ConcurrentModificationException.
            while (expectedSize == this.size) {
                byte[] usedFlags = this.buffer;
                int probe = pos;
                int previous;
                // This first scan only looks for another live slot below pos; the second scan
                // below is the one that actually moves pos.
                do {
                    previous = probe;
                    probe = previous - 1;
                } while (previous > 0 && usedFlags[probe] != 1);
                boolean hasNext = probe >= 0;
                if (!hasNext) {
                    return true;
                }
                if (expectedSize != this.size) {
                    throw new ConcurrentModificationException();
                }
                byte[] flags = this.buffer;
                int current;
                do {
                    current = pos;
                    pos = current - 1;
                } while (current > 0 && flags[pos] != 1);
                if (pos < 0) {
                    throw new NoSuchElementException();
                }
                byte key = this.values[pos];
                Object value = this.values2[pos];
                if (value == null) {
                    // getValue also returns null for an absent key, so contains is needed to tell
                    // the two cases apart.
                    if (that.getValue(key) != null || !that.contains(key)) {
                        return false;
                    }
                } else if (!value.equals(that.getValue(key))) {
                    return false;
                }
            }
            throw new ConcurrentModificationException();
        } catch (ClassCastException e) {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Sums key XOR value hash over live slots. The sum does not depend on slot order, so equal
        // maps with different layouts hash alike; key 3 with value hash 5 adds 6.
        int hashCode = 0;
        Object[] vals = this.values2;
        byte[] used = this.buffer;
        int i = vals.length;
        while (true) {
            int index = i - 1;
            if (i <= 0) {
                return hashCode;
            }
            if (used[index] == 1) {
                byte key = this.values[index];
                Object value = vals[index];
                int valHash = value == null ? 0 : value.hashCode();
                hashCode += key ^ valHash;
            }
            i = index;
        }
    }

    /**
     * Writes two zero bytes, load factor, growth factor, emptyKey and size, then one key byte and
     * value object for each live slot.
     */
    public final void writeExternal(ObjectOutput s) {
        try {
            s.writeByte(0);
            s.writeByte(0);
            s.writeFloat(this.loadFactor);
            s.writeFloat(this.growthFactor);
            s.writeByte(this.emptyKey);
            s.writeInt(this.size);
            int i = this.buffer.length;
            while (true) {
                int index = i - 1;
                if (i <= 0) {
                    return;
                }
                if (this.buffer[index] == 1) {
                    s.writeByte(this.values[index]);
                    s.writeObject(this.values2[index]);
                }
                i = index;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void readExternal(ObjectInput s) {
        int remaining;
        try {
            s.readByte();
            // One byte is skipped here, then the parent reads its header fields before emptyKey
            // and the entry count.
            super.readExternal(s);
            this.emptyKey = s.readByte();
            int size = s.readInt();
            // Storage is sized for the stored count first, so the puts below fill it.
            allocate(size);
            while (true) {
                remaining = size;
                size = remaining - 1;
                if (remaining <= 0) {
                    return;
                }
                put(s.readByte(), s.readObject());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Produces text like {5=a,2=b}, with keys as numbers, ordered by descending slot index.
        StringBuilder str = new StringBuilder("{");
        boolean first = true;
        byte[] usedFlags = this.buffer;
        byte[] keys = this.values;
        Object[] vals = this.values2;
        int i = keys.length;
        while (true) {
            int index = i - 1;
            if (i > 0) {
                if (usedFlags[index] == 1) {
                    byte key = keys[index];
                    Object value = vals[index];
                    if (first) {
                        first = false;
                    } else {
                        str.append(",");
                    }
                    str.append((int) key);
                    str.append("=");
                    str.append(value);
                }
                i = index;
            } else {
                str.append("}");
                return str.toString();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
