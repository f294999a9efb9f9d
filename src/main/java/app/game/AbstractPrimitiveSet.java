/*
 * Open-addressing set of int keys. The keys array runs parallel to the inherited buffer of state
 * bytes, where 0 is empty, 1 holds a live key and 2 is a removed slot whose stale key must not
 * match. findIndex and insertKey both start at hash modulo length and step backwards by a step
 * from CyclicIndex, wrapping at zero. insertKey also reports through newlyAdded and a negative
 * return whether the key was already present. Externalization writes settings only, not keys.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AbstractPrimitiveSet extends ExpandingByteMap {
    public static final long serialVersionUID = 1L;
    /**
     * Transient, so default serialization skips it; allocate rebuilds it at the size
     * super.allocate returns, keeping indices aligned with buffer.
     */
    public transient int[] keys;
    public int noEntryValue = 0;
    public short missingValue = 0;
    public boolean newlyAdded;

    @Override
    public int allocate(int capacity) {
        int index = super.allocate(capacity);
        this.keys = new int[index];
        return index;
    }

    @Override
    public void markUsed(int index) {
        // The slot's key is overwritten with noEntryValue before the superclass updates the slot's
        // state.
        this.keys[index] = this.noEntryValue;
        super.markUsed(index);
    }

    public final int findIndex(int val) {
        byte[] states = this.buffer;
        int[] set = this.keys;
        // Clearing the sign bit keeps the modulo non-negative; for example, -5 becomes 2147483643.
        int hash = val & 2147483647;
        int index = hash % states.length;
        byte l = states[index];
        // An empty home slot proves the key absent, because insertKey would have used it.
        if (l == 0) {
            return -1;
        } else if (l == 1 && set[index] == val) {
            return index;
        } else {
            int stepSize = CyclicIndex.wrapIndex(set.length, 2, hash, 1);
            int start = index;

            // probe until an empty slot is hit or the search wraps back to the start
            do {
                // Probing moves downward and wraps to the top of the table, matching insertKey's
                // sequence so both visit slots in the same order.
                index -= stepSize;
                if (index < 0) {
                    index += set.length;
                }

                l = this.buffer[index];
                if (l == 0) {
                    break;
                }
                if (val == set[index] && l != 2) {
                    return index;
                }
            } while (index != start);

            // Reached on an empty slot or after a full cycle without a live match.
            return -1;
        }
    }

    public final int insertKey(int val) {
        int hash = val & 2147483647;
        byte[] states = this.buffer;
        int addFirst = hash % states.length;
        byte state = states[addFirst];
        this.newlyAdded = false;
        if (state == 0) {
            this.newlyAdded = true;
            this.setSlot(addFirst, val);
            return addFirst;
        } else if (state == 1 && this.keys[addFirst] == val) {
            // A present key returns -index-1, so index 0 comes back as -1 and any negative value
            // means "already there".
            return -addFirst - 1;
        } else {
            int stepSize = CyclicIndex.wrapIndex(this.keys.length, 2, hash, 1);
            int firstRemoved = -1;
            int idx = addFirst;

            while (true) {
                // The first removed slot is remembered for reuse, but probing continues because
                // the key may still sit further along the chain.
                if (state == 2 && firstRemoved == -1) {
                    firstRemoved = idx;
                }

                idx -= stepSize;
                if (idx < 0) {
                    idx += this.keys.length;
                }

                state = this.buffer[idx];
                if (state == 0) {
                    // With no removed slot seen, the empty slot takes the key; otherwise the loop
                    // breaks to reuse the earlier removed slot.
                    if (firstRemoved == -1) {
                        this.newlyAdded = true;
                        this.setSlot(idx, val);
                        return idx;
                    }
                    break;
                }

                if (state == 1 && this.keys[idx] == val) {
                    return -idx - 1;
                }

                // A full cycle with neither an empty nor a removed slot means there is nowhere to
                // insert.
                if (idx == addFirst) {
                    if (firstRemoved == -1) {
                        throw new IllegalStateException("No free or removed slots available. Key set full?!!");
                    }
                    break;
                }
            }

            // On this path newlyAdded stays false even though a slot was filled.
            this.setSlot(firstRemoved, val);
            return firstRemoved;
        }
    }

    public final void setSlot(int index, int value) {
        this.keys[index] = value;
        this.buffer[index] = 1;
    }

    public void writeExternal(ObjectOutput out) {
        try {
            // The output opens with two zero bytes; readExternal consumes one byte itself before
            // super.readExternal reads on.
            out.writeByte(0);
            out.writeByte(0);
            out.writeFloat(this.loadFactor);
            out.writeFloat(this.growthFactor);
            out.writeInt(this.noEntryValue);
            out.writeShort(this.missingValue);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void readExternal(ObjectInput in) {
        try {
            in.readByte();
            super.readExternal(in);
            this.noEntryValue = in.readInt();
            this.missingValue = in.readShort();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception is rethrown as-is without
     * wrapping, and the RuntimeException return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
