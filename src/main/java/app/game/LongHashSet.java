package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressing set of longs. The buffer holds slot states: 0 empty, 1 used, 2 removed. keys
 * runs parallel to it.
 */
public abstract class LongHashSet extends ExpandingByteMap {
    public static final long serialVersionUID = 1;

    public transient long[] keys;
    public long fillValue = 0;
    public int noEntryValue = 0;

    @Override
    public int allocate(int size) {
        size = super.allocate(size);
        // keys takes the size super settled on, so both arrays stay the same length.
        this.keys = new long[size];
        return size;
    }

    @Override
    public void markUsed(int index) {
        this.keys[index] = this.fillValue;
        super.markUsed(index);
    }

    // returns the slot index of the key, or -1 if it is not present
    public final int indexOf(final long key) {
        final byte[] states = this.buffer;
        final long[] keys = this.keys;
        int len = states.length;

        // Masking the sign bit keeps the modulo a valid index.
        final int hash = NumUtil.hashLong(key) & Integer.MAX_VALUE;

        final int start = hash % len;
        int i = start;
        byte state = states[i];
        if (state == 0)
            return -1; // empty slot, the key is not present
        if (state == 1 && keys[i] == key)
            return i; // got the key, return its index.

        // probe backwards with a hash-derived step until an empty slot is reached or the table was cycled
        len = keys.length;
        int step = CyclicIndex.wrapIndex(len, 2, hash, 1);
        i -= step;
        if (i < 0) i += len;

        do {
            state = states[i];
            if (state == 0)
                break; // got the empty
            // A removed slot keeps its old key, so the state check stops it from matching.
            if (key == keys[i] && state != 2) // state == 2 is 'removed' slot
                return i;

            i -= step; // step once
            if (i < 0) i += len; // wrap around if needed
        } while (i != start);

        return -1;
    }

    // set when the last addOrFind() stored its key in an empty (never used) slot
    public boolean added;

    // if the key is new, we add it;
    // if it is not new we return -index-1 to indicate that it was an existing used key
    public final int addOrFind(final long key) {

        final int hash = NumUtil.hashLong(key) & Integer.MAX_VALUE;

        byte state;
        final int start = hash % buffer.length;
        int i = start;

        state = buffer[i];
        added = false;
        if (state == 0) {
            added = true;
            setSlot(i, key);
            return i;
        }
        if (state == 1 && keys[i] == key)
            return -i - 1;

        int len = keys.length;
        int step = CyclicIndex.wrapIndex(len, 2, hash, 1);

        // A removed slot is reused only once probing has reached an empty slot or come full circle
        // without the key, so a key is never stored twice.
        int foundPos = -1; // first removed slot seen while probing
        do {
            if (state == 2 && foundPos == -1)
                foundPos = i;

            i -= step; // step once
            if (i < 0) i += len; // wrap around if needed

            state = buffer[i];
            if (state == 0) {
                if (foundPos == -1) {
                    added = true;
                    setSlot(i, key);
                    return i;
                }
                // When a removed slot is reused, added stays false.
                break; // reuse the removed slot found earlier
            }

            if (state == 1 && keys[i] == key)
                return -i - 1;// it is in fact used, got the key, return its index.
        } while (i != start);

        // Reached only when every slot is used or removed and none is free.
        if (foundPos == -1)
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        else {
            i = foundPos;
        }

        setSlot(i, key);
        return i;
    }

    /**
     * Sets only the key and the state. noEntryValue is not touched.
     */
    public final void setSlot(int i, long key) {
        keys[i] = key;
        buffer[i] = 1;
    }

    public void writeExternal(ObjectOutput out) {
        try {
            // Keys are transient and are not written. readExternal passes what follows the version
            // byte, up to fillValue, to super.readExternal, so this layout must stay in step with
            // it.
            out.writeByte(0); // version

            out.writeByte(0);
            out.writeFloat(loadFactor);
            out.writeFloat(growthFactor);
            out.writeLong(fillValue);

            out.writeInt(noEntryValue);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void readExternal(ObjectInput in) {
        try {
            in.readByte(); // version

            super.readExternal(in);
            fillValue = in.readLong();

            noEntryValue = in.readInt();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
