package app.game;

import java.util.Arrays;

/**
 * Short-keyed map of Objects: the values sit in valueArray, slot for slot beside the keys and the
 * slot states of the base classes.
 */
public class ShortObjectMap extends AbstractShortKeyMap {
    public static final long serialVersionUID = 1L;
    public transient Object[] valueArray;

    public ShortObjectMap() {
    }

    public ShortObjectMap(int capacity) {
        super(capacity);
    }

    @Override
    public int allocate(int capacity) {
        capacity = super.allocate(capacity);
        this.valueArray = new Object[capacity];
        return capacity;
    }

    @Override
    public void rehash(int newCapacity) {
        short[] oldKeys = this.keys;
        Object[] oldValues = this.valueArray;
        byte[] oldStates = this.buffer;
        this.keys = new short[newCapacity];
        this.valueArray = new Object[newCapacity];
        this.buffer = new byte[newCapacity];
        for (int i = oldStates.length; i-- > 0; ) {
            if (oldStates[i] == 1) {
                this.valueArray[insertKey(oldKeys[i])] = oldValues[i];
            }
        }
    }

    /** Null when the key is absent or maps to null. */
    public final Object get(short key) {
        int index = findKey(key);
        return index < 0 ? null : this.valueArray[index];
    }

    public final boolean containsKey(short key) {
        return findKey(key) >= 0;
    }

    /** Returns the value the key had, or null. */
    public final Object put(short key, Object value) {
        int index = insertKey(key);
        Object old = null;
        boolean added = index >= 0;
        if (!added) {
            index = -index - 1;
            old = this.valueArray[index];
        }
        this.valueArray[index] = value;
        if (added) {
            addElement(this.newlyAdded);
        }
        return old;
    }

    public final Object putEntry(short key, Object value) { return put(key, value); }

    public final Object set(short key, Object value) { return put(key, value); }

    /** Returns the value removed, or null. */
    public final Object remove(short key) {
        int index = findKey(key);
        if (index < 0) {
            return null;
        }
        Object old = this.valueArray[index];
        markUsed(index);
        return old;
    }

    @Override
    public void markUsed(int index) {
        this.valueArray[index] = null;
        super.markUsed(index);
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(this.keys, this.emptyKey);
        Arrays.fill(this.buffer, (byte) 0);
        Arrays.fill(this.valueArray, null);
    }
}
