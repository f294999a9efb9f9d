/*
 * Adds a values array that runs parallel to the inherited short-key hash table and keeps it in
 * step on allocate, rehash, clear and slot reuse. findOrInsert returns a slot for a new key or a
 * negative encoded slot for an existing one, which put and increment decode. mapShort falls back
 * to the default value. Equality, hashing, printing and serialization visit only occupied slots.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Map from short keys to short values. Keys live in the inherited keys array, mapped values in
 * values4, and buffer marks an occupied slot with 1. All three arrays share one length. The level
 * (defaultValue) is what lookups return for a missing key; empty key slots hold emptyKey.
 */
public final class ShortValueMap extends ShortHashMap implements ShortIndexed {

    public static final long serialVersionUID = 1L;

    public transient short[] values4;

    @Override
    public final int allocate(int capacity) {

        // The base returns the table length it chose, and values4 gets that same length so its
        // slots line up with keys and buffer.
        int powerOfTwo = super.allocate(capacity);
        values4 = new short[powerOfTwo];
        return powerOfTwo;
    }

    @Override
    public final void rehash(final int newLength) {

        final short[] previousKeys;
        // The old arrays are kept so each occupied pair can be reinserted into fresh arrays of
        // newLength. Keys land in new slots, so their values must move with them.
        int j = (previousKeys = keys).length;
        final short[] previousValues4 = values4;
        final byte[] previousUsed = buffer;

        super.keys = new short[newLength];
        values4 = new short[newLength];
        buffer = new byte[newLength];

        while (j-- > 0) {
            if (previousUsed[j] == 1) {
                // On the fresh table findOrInsert gives the key's new slot, and the old value is
                // copied there.
                values4[findOrInsert(previousKeys[j])] = previousValues4[j];
            }
        }
    }

    public final short put(short name, short value) {

        int key0;
        boolean inserted = true;
        short prevValue = defaultValue;

        // a negative slot means the key was already present
        if ((key0 = findOrInsert(name)) < 0) {
            // Decodes the slot. For example, a result of -3 means the key already sits in slot 2.
            key0 = -key0 - 1;
            inserted = false;
            prevValue = values4[key0];
        }

        values4[key0] = value;

        // Only a new key passes consumedFreeSlot on to the base's bookkeeping.
        if (inserted) addElement(consumedFreeSlot);

        // Returns the old value for an existing key and defaultValue for a new one.
        return prevValue;
    }

    /** Adds amount to the key's value, a new key starting at amount; returns the new value. */
    public final short increment(short key, short amount) {
        int pos;
        boolean inserted = true;
        if ((pos = findOrInsert(key)) < 0) {
            pos = -pos - 1;
            inserted = false;
            // An existing value of 5 with amount 3 becomes 8. Short arithmetic wraps on overflow,
            // so 32767 + 1 gives -32768.
            values4[pos] += amount;
        } else {
            // A new key starts at amount, not at defaultValue plus amount.
            values4[pos] = amount;
        }
        short value = values4[pos];
        if (inserted) addElement(consumedFreeSlot);
        return value;
    }

    public final short mapShort(short key0) {

        int pos;
        if ((pos = indexOf(key0)) < 0) return defaultValue;
        else return values4[pos];
    }

    @Override
    public final void clear() {

        super.clear();
        // After super.clear, every key slot is reset to emptyKey, every value to defaultValue and
        // every used flag to 0.
        Arrays.fill(keys, 0, keys.length, emptyKey);
        Arrays.fill(values4, 0, values4.length, defaultValue);
        Arrays.fill(buffer, 0, buffer.length, (byte) 0);
    }

    @Override
    public final void markUsed(int pos) {
        // A reused slot is reset to defaultValue before the base marks it used.
        values4[pos] = defaultValue;
        super.markUsed(pos);
    }

    /**
     * Returns false at the first occupied pair the test rejects. An empty map returns true.
     */
    public final boolean allPairsMatch(final PairTester test) {

        final short[] keys;
        final short[] vals = values4;
        final byte[] used = this.buffer;

        int i = (keys = this.keys).length;

        while (i-- > 0) {
            if (used[i] == 1 && !test.test(keys[i], vals[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sizes must match, and values are compared pair by pair.
     */
    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof ShortIndexed)) {
            return false;
        }

        final ShortIndexed that;
        // Checking size first means looking up each of this map's keys in the other is enough.
        // Every pair must equal the other's mapShort result.
        if ((that = (ShortIndexed) obj).size() != size) {
            return false;
        }

        final short[] values = this.values4;
        final byte[] used = this.buffer;
        final short level = this.defaultValue;
        final short oValue = that.readShort();

        short ownValue;
        short value2;
        int pos = values.length;

        while (pos-- > 0) {
            if (used[pos] == 1) {
                value2 = that.mapShort(super.keys[pos]);
                if ((ownValue = values[pos]) != value2) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {

        int hash = 0;
        int i = values4.length;

        while (i-- > 0)
            if (buffer[i] == 1) {
                // Sums key XOR value over occupied slots, so the result does not depend on slot
                // order.
                hash += (super.keys[i] ^ values4[i]);
            }

        return hash;
    }

    @Override
    public final String toString() {

        final StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        short key;
        short value;

        int i = keys.length;

        // Pairs print in slot order from high to low, not in insertion order.
        while (i-- > 0)
            if (buffer[i] == 1) {
                key = keys[i];
                value = values4[i];

                if (!first) sb.append(", ");
                else first = false;

                sb.append(key).append("=").append(value);
            }

        sb.append("}");

        return sb.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput out) {

        try {
            // The format is a leading zero byte, then the base's data, the size, and each occupied
            // key and value pair as two shorts.
            out.writeByte(0);
            super.writeExternal(out);
            out.writeInt(size);

            for (int i = buffer.length; i-- > 0; )
                if (buffer[i] == 1) {
                    out.writeShort(keys[i]);
                    out.writeShort(values4[i]);
                }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void readExternal(ObjectInput oi) {

        try {
            // The leading byte is read and discarded.
            oi.readByte();
            super.readExternal(oi);
            int slots = oi.readInt();
            // Space is allocated for the pair count, then each pair is reinserted with put.
            allocate(slots);

            while (slots-- > 0) {
                put(oi.readShort(), oi.readShort());
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings({ "unchecked" })
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw(T) t;
    }
}
