package app.game;

/**
 * The table HashMapIterator walks: keys in open-addressed slots (null for free), homed by
 * Fibonacci hashing like ObjectHashMap.
 */
public final class ObjectMap {
    public int size;
    public Object[] table;
    public int shift;
    public int mask;

    public ObjectMap(int capacity) {
        int tableSize = HashCapacity.compute(capacity, 0.8F);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.table = new Object[tableSize];
    }

    /** The slot the key's probe starts at. */
    public final int place(Object key) {
        return (int) (key.hashCode() * 0x9E3779B97F4A7C15L >>> this.shift);
    }
}
