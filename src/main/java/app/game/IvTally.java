/*
 * Keeps a float weight beside each byte key of a ByteValueHashMap: weights[i] belongs to the key
 * in values[i] whenever buffer[i] is 1. allocate, rehash and clear keep weights the same length as
 * the key arrays and in step with them. markUsed seeds a newly used slot with defaultValue.
 * writeExternal and readExternal store each key followed by its weight.
 */
package app.game;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Byte-keyed map of float weights: weights is a slot-parallel array beside the key array (values)
 * and the used flags. The breeding window sums the chances of each inherited stat kind in it.
 */
public final class IvTally extends ByteValueHashMap {
    public static final long serialVersionUID = 1L;
    public transient float[] weights;
    /** The weight reported for a kind that is not in the map. */
    public float defaultValue;

    public IvTally() {
    }

    @Override
    public final int allocate(int initialCapacity) {
        // weights takes the capacity the base class chose, not initialCapacity, so every slot
        // index stays in range.
        int cap = super.allocate(initialCapacity);
        this.weights = new float[cap];
        return cap;
    }

    @Override
    public final void rehash(int newCapacity) {
        // The old arrays are kept in locals before the fields are replaced, so insertKey places
        // each key into the new tables.
        byte[] oldK = this.values;
        int oldLen = oldK.length;
        float[] oldW = this.weights;
        byte[] oldUsed = this.buffer;
        this.values = new byte[newCapacity];
        this.weights = new float[newCapacity];
        this.buffer = new byte[newCapacity];
        while (oldLen-- > 0) {
            if (oldUsed[oldLen] == 1) {
                int nidx = insertKey(oldK[oldLen]);
                this.weights[nidx] = oldW[oldLen];
            }
        }
    }

    @Override
    public final void markUsed(int idx) {
        // The weight is seeded before super.markUsed, so a key just added reads defaultValue until
        // a weight is stored for it.
        this.weights[idx] = this.defaultValue;
        super.markUsed(idx);
    }

    /** Layout as ByteObjectMap's, with a float weight after each key. */
    public final void writeExternal(ObjectOutput s) {
        try {
            s.writeByte(0);
            s.writeByte(0);
            s.writeFloat(this.loadFactor);
            s.writeFloat(this.growthFactor);
            s.writeFloat(this.defaultValue);
            s.writeInt(this.size);
            for (int i = this.buffer.length - 1; i >= 0; i--) {
                if (this.buffer[i] == 1) {
                    s.writeByte(this.values[i]);
                    s.writeFloat(this.weights[i]);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void readExternal(ObjectInput s) {
        try {
            // writeExternal writes two bytes and two floats before defaultValue. One byte is
            // skipped here and the rest of that header is left to super.readExternal, so the two
            // methods must stay in step.
            s.readByte();
            super.readExternal(s);
            this.defaultValue = s.readFloat();
            int size = s.readInt();
            this.allocate(size);
            while (size-- > 0) {
                byte key = s.readByte();
                float weight = s.readFloat();
                int idx = this.insertKey(key);
                // A negative index names a key already present, at slot -idx - 1, and its weight
                // is overwritten, so for a key repeated in the stream the last weight wins.
                if (idx < 0) {
                    idx = -idx - 1;
                } else {
                    this.addElement(this.wasInserted);
                }
                this.weights[idx] = weight;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void clear() {
        super.clear();
        Arrays.fill(this.buffer, 0, this.buffer.length, (byte) 0);
        Arrays.fill(this.weights, 0, this.weights.length, this.defaultValue);
    }
}
