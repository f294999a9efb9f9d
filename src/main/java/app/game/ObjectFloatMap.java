package app.game;

/**
 * The table HashIterator3 walks: object keys with float values in open-addressed slots (null for
 * free), homed by Fibonacci hashing like ObjectHashMap.
 */
public final class ObjectFloatMap {
    public int size;
    public Object[] keys;
    public float[] values;
    public int shift;
    public int mask;

    public ObjectFloatMap(int capacity) {
        int tableSize = HashCapacity.compute(capacity, 0.8F);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[tableSize];
        this.values = new float[tableSize];
    }

    /** The slot the key's probe starts at. */
    public final int place(Object key) {
        return (int) (key.hashCode() * 0x9E3779B97F4A7C15L >>> this.shift);
    }
}
