/*
 * Set of ints kept in the inherited values array, with the parallel buffer array marking occupied
 * slots by state 1. add inserts through insertKey, and rehash rebuilds both arrays at a new
 * capacity. equals, hashCode, toString and writeExternal all walk the slots from the top index
 * down and read only occupied ones. readExternal restores the settings, then adds each stored
 * value again.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Hash set of ints; a slot state of 1 marks an occupied entry.
 */
public final class IntHashSet extends IntKeyMap {
    public static final long serialVersionUID = 1L;

    public final boolean add(int value) {
        // A negative result means nothing was inserted. Then addElement is skipped and add
        // returns false.
        if (insertKey(value) >= 0) {
            addElement(changed);
            return true;
        }
        return false;
    }

    @Override
    public final void rehash(int targetCapacity) {
        // The old arrays are set aside because insertKey writes into the new, empty ones, and each
        // occupied entry is placed again for the new capacity.
        int[] oldItems = this.values;
        byte[] oldStates = this.buffer;
        this.values = new int[targetCapacity];
        this.buffer = new byte[targetCapacity];

        for (int i = oldItems.length; i-- > 0; ) {
            if (oldStates[i] == 1) {
                // This calls insertKey rather than add, so addElement is not run again for values
                // the set already held.
                insertKey(oldItems[i]);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntHashSet)) {
            return false;
        } else {
            IntHashSet other = (IntHashSet) o;
            // When sizes are equal, finding every occupied value of this set in the other shows
            // that both sets hold the same values.
            if (other.size != size) {
                return false;
            } else {
                for (int i = buffer.length; i-- > 0; ) {
                    if (buffer[i] == 1 && !other.contains(values[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;

        for (int i = buffer.length; i-- > 0; ) {
            if (buffer[i] == 1) {
                // A plain sum ignores slot order, so equal sets give equal hashes. For example,
                // {3, 5} gives 8, and large sums wrap on int overflow.
                result += values[i];
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        // The local StringBuilder named buffer shadows the field, so the slot states are read as
        // this.buffer. The size*2+2 capacity allows one digit and comma per value plus the braces.
        StringBuilder buffer = new StringBuilder(size * 2 + 2);
        buffer.append("{");
        int j = 1;
        for (int k = this.buffer.length; k-- > 0; ) {
            if (this.buffer[k] == 1) {
                int i = j++;
                buffer.append(values[k]);
                // j counts the values printed so far, so only the last one (i equal to size) gets
                // no trailing comma; three values print as {a,b,c}.
                if (i < size) {
                    buffer.append(",");
                }
            }
        }
        buffer.append("}");
        return buffer.toString();
    }

    public final void writeExternal(ObjectOutput out) {
        try {
            // Stream layout: version byte 1, a zero byte, load factor, growth factor, element
            // count, load factor again, no-entry value, then each occupied value in descending
            // slot order.
            out.writeByte(1);
            out.writeByte(0);
            out.writeFloat(loadFactor);
            out.writeFloat(growthFactor);
            out.writeInt(size);
            out.writeFloat(loadFactor);
            out.writeInt(noEntryValue);

            for (int i = buffer.length; i-- > 0; ) {
                if (buffer[i] == 1) {
                    out.writeInt(values[i]);
                }
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void readExternal(ObjectInput in) {
        byte version;
        try {
            version = in.readByte();
            super.readExternal(in);
            // This count both sizes the table through allocate and sets how many ints the loop
            // reads. A version-0 stream skips the load factor and no-entry value, so the current
            // ones are kept.
            int capacity = in.readInt();
            int noEntryValue;
            if (version >= 1) {
                loadFactor = in.readFloat();
                noEntryValue = in.readInt();
                this.noEntryValue = noEntryValue;
                // A new int array already holds zeros, so only a non-zero no-entry value needs the
                // fill.
                if (noEntryValue != 0) {
                    Arrays.fill(values, noEntryValue);
                }
            }
            for (allocate(capacity); capacity-- > 0; ) {
                add(in.readInt());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public final void addAllList(List iterable) {
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to Integer and unboxed. A null element throws
            // NullPointerException, and any other type throws ClassCastException.
            add((int) iterator.next());
        }
    }

    public final void addAllArray(int[] array) {
        int i = array.length;
        int n = array.length;
        // n mirrors i, so values are added from the last element to the first; for {4, 7, 9} the
        // order is 9, 7, 4.
        while (i-- > 0) {
            n--;
            add(array[n]);
        }
    }

    public IntHashSet() {
    }

    public IntHashSet(int capacity) {
        super(capacity);
    }

    public IntHashSet(List list) {
        // Capacity is at least 10: a list of 4 gives 10, and a list of 25 gives 25.
        this(Math.max(list.size(), 10));
        addAllList(list);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and the
        // declared return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
