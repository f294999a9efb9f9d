/*
 * Map from long keys to objects, kept in LongOpenHashSet's parallel keys and buffer arrays plus a
 * values array here. allocate and rehash keep values the same length as keys, and put stores the
 * value at the slot that insert reports. equals, hashCode, toString and writeExternal scan slots
 * from the highest index down and visit only those whose buffer byte is 1. writeExternal writes a
 * header, the stamp, the size and then the entries. readExternal skips one byte, hands the next
 * fields to the superclass, then reads the stamp, the count and the entries.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * A long-keyed map on the open hash set. values runs parallel to keys, and slot i is in use only
 * when buffer[i] is 1.
 */
public final class LongObjectMap2 extends LongOpenHashSet {
    public static final long serialVersionUID = 1L;
    /**
     * Transient because writeExternal writes the entries itself, one key and one value for each
     * used slot.
     */
    public transient Object[] values;
    /**
     * Saved and restored with the entries by writeExternal and readExternal.
     */
    public long stamp;

    @Override
    public int allocate(int size) {
        // values reuses the capacity the superclass picked, so both arrays share slot indices.
        int capacity = super.allocate(size);
        this.values = new Object[capacity];
        return capacity;
    }

    @Override
    public void rehash(int capacity) {
        // Keeps the old arrays, installs fresh ones at the new capacity, then reinserts each used
        // slot, starting from the highest index.
        int oldCapacity = this.keys.length;
        long[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        byte[] oldUsed = this.buffer;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
        this.buffer = new byte[capacity];
        int i = oldCapacity;
        while (i-- > 0) {
            if (oldUsed[i] == 1) {
                // The new table is empty and the old keys are distinct, so insert returns a
                // fresh, non-negative slot here.
                int key = this.insert(oldKeys[i]);
                this.values[key] = oldValues[i];
            }
        }
    }

    public boolean containsKey(long key) {
        // Any non-negative index from indexOfKey counts as present.
        return (this.indexOfKey(key) >= 0);
    }

    @Override
    public void markUsed(int index) {
        // The value at the slot is cleared before super.markUsed runs, so no earlier value remains
        // there.
        this.values[index] = null;
        super.markUsed(index);
    }

    @Override
    public boolean equals(Object object) {
        // Maps are equal when the other is a LongObjectMap2 of the same size and each key here
        // maps to an equal value there. A null value here matches only a key the other map holds
        // with a null value.
        if (!(object instanceof LongObjectMap2))
            return false;
        LongObjectMap2 e = (LongObjectMap2) object;
        if (e.size != this.size)
            return false;
        try {
            int i = this.buffer.length;
            // modCount snapshots size. The loop ends only when size changes, and that falls
            // through to the ConcurrentModificationException below.
            for (int modCount = this.size; modCount == this.size; ) {
                // look ahead for another occupied slot without moving the cursor
                int probe = i;
                while ((probe-- > 0) && (this.buffer[probe] != 1)) {
                }
                // No occupied slot is left, so every entry has matched.
                if (probe < 0)
                    return true;
                if (modCount != this.size)
                    throw new ConcurrentModificationException();
                // Moves the cursor i down to the occupied slot just found.
                while ((i-- > 0) && (this.buffer[i] != 1)) {
                }
                if (i < 0)
                    throw new NoSuchElementException();
                long k = this.keys[i];
                Object value = this.values[i];
                if (value == null) {
                    // An absent key and a null value both give null, so containsKey below tells
                    // the two cases apart.
                    Object val2 = (e.indexOfKey(k) < 0) ? null : e.values[e.indexOfKey(k)];
                    if (val2 == null) {
                        if (!e.containsKey(k))
                            return false;
                    } else {
                        return false;
                    }
                } else {
                    // value is non-null here, so equals also gives false when the other map lacks
                    // the key.
                    Object val2 = (e.indexOfKey(k) < 0) ? null : e.values[e.indexOfKey(k)];
                    if (!value.equals(val2))
                        return false;
                }
            }
            throw new ConcurrentModificationException();
        } catch (ClassCastException cce) {
        }
        // Reached only after a ClassCastException is caught while comparing, and equals then
        // returns true.
        return true;
    }

    @Override
    public int hashCode() {
        // Sums hashLong(key) XOR the value's hashCode over used slots, with 0 for a null value, so
        // slot order does not matter. For example, a key hash of 5 and a value hash of 3 add 6.
        int hashSum = 0;
        Object[] array = this.values;
        byte[] allocated = this.buffer;
        int i = array.length;
        while (i-- > 0) {
            if (allocated[i] == 1) {
                hashSum += NumUtil.hashLong(this.keys[i]) ^ ((array[i] == null) ? 0 : array[i].hashCode());
            }
        }
        return hashSum;
    }

    public void writeExternal(ObjectOutput out) {
        try {
            // Two zero bytes come first, then load factor, growth factor, stamp and size, then
            // each used slot as a long key followed by an object.
            out.writeByte(0);
            out.writeByte(0);
            out.writeFloat(this.loadFactor);
            out.writeFloat(this.growthFactor);
            out.writeLong(this.stamp);
            out.writeInt(this.size);
            int i = this.buffer.length;
            while (i-- > 0) {
                if (this.buffer[i] == 1) {
                    out.writeLong(this.keys[i]);
                    out.writeObject(this.values[i]);
                }
            }
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw only marks this path as ending, and checked
            // exceptions leave unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void readExternal(ObjectInput in) {
        try {
            // Skips one leading byte, then lets super.readExternal read its own fields before this
            // class reads the stamp and the entry count.
            in.readByte();
            super.readExternal(in);
            this.stamp = in.readLong();
            int len = in.readInt();
            // Sizes the table for len entries, then each put reads a key and then its value.
            this.allocate(len);
            while (len-- > 0) {
                this.put(in.readLong(), in.readObject());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String toString() {
        // Builds {k=v,k=v} from the highest used slot down. An empty map gives {}.
        StringBuilder object = new StringBuilder();
        object.append("{");
        boolean first = true;
        byte[] used = this.buffer;
        long[] keys = this.keys;
        Object[] values = this.values;
        int i = keys.length;
        while (i-- != 0) {
            if (used[i] != 1)
                continue;
            long k = keys[i];
            Object v = values[i];
            // first suppresses the comma before the first entry only.
            if (first) {
                first = false;
            } else {
                object.append(",");
            }
            object.append(k);
            object.append("=");
            object.append(v);
        }
        object.append("}");
        return object.toString();
    }

    public void put(long key, Object value) {
        // insert returns the slot for a new key, or -(slot)-1 for an existing one. For example, -4
        // means the key already sits at slot 3.
        int index = this.insert(key);
        boolean insert = true;
        if (index < 0) {
            index = -index - 1;
            Object e = this.values[index];
            insert = false;
        }
        // The value is stored in both cases and replaces any old one.
        this.values[index] = value;
        if (insert) {
            // Only a newly inserted key reaches addElement.
            this.addElement(this.newlyAdded);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
