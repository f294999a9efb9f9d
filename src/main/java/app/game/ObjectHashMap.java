/*
 * Maps non-null keys to values in two parallel arrays whose length is a power of two. Every lookup
 * goes through findSlot, which probes linearly from the home slot that place gives until it meets
 * the key or an empty slot; put, get, containsKey and remove all decode its signed result. The
 * table doubles through rehash once size reaches threshold, so free slots remain to end each
 * probe. keys, values and entries each hand out one of a pair of cached iterators instead of
 * allocating a new one.
 */
package app.game;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Hash map with open addressing: linear probing from a Fibonacci-hashed home slot, and
 * backward-shift deletion, so no tombstones are left. Keys may not be null.
 */
public class ObjectHashMap implements Iterable {
    /** A default that no stored value can equal. */
    public static final Object ABSENT = new Object();

    /**
     * Counts stored keys, not slots.
     */
    public int size;
    public Object[] keys;
    public Object[] values;
    /**
     * Fraction of slots that may fill before the table grows; the constructor keeps it strictly
     * between 0 and 1.
     */
    public float loadFactor;
    /**
     * Table length times loadFactor, rounded down; e.g. 64 slots at 0.8 give 51, and the put that
     * brings size to 51 doubles the table to 128.
     */
    public int threshold;
    /**
     * 64 minus the number of bits in mask, so place keeps just the top bits of the product; 64
     * slots give mask 63 and shift 58, leaving six bits, a slot from 0 to 63.
     */
    public int shift;
    public int mask;
    /**
     * Each pair of caches is created on first use; the Alt field is the second iterator of the
     * pair.
     */
    public transient EntryIterator keySetCache;
    public transient EntryIterator keySetAlt;
    public transient PooledIterator valuesCache;
    public transient PooledIterator valuesAlt;
    public transient ArrayIter entriesCache;
    public transient ArrayIter entriesAlt;

    public ObjectHashMap() {
        this(51, 0.8F);
    }

    public ObjectHashMap(int capacity) {
        this(capacity, 0.8F);
    }

    public ObjectHashMap(int capacity, float loadFactor) {
        if (loadFactor <= 0.0F || loadFactor >= 1.0F) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        // HashCapacity picks the power-of-two table size for the requested capacity and load
        // factor.
        int tableSize = HashCapacity.compute(capacity, loadFactor);
        this.threshold = (int) (tableSize * loadFactor);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[tableSize];
        this.values = new Object[tableSize];
    }

    public ObjectHashMap(ObjectHashMap other) {
        this((int) (other.keys.length * other.loadFactor), other.loadFactor);
        System.arraycopy(other.keys, 0, this.keys, 0, other.keys.length);
        System.arraycopy(other.values, 0, this.values, 0, other.values.length);
        this.size = other.size;
    }

    /** The slot the key's probe starts at. */
    public final int place(Object key) {
        // Multiplying by the 64-bit golden-ratio constant spreads the hash into the high bits, and
        // the unsigned shift takes them as the slot index, which is already within mask.
        return (int) (key.hashCode() * 0x9E3779B97F4A7C15L >>> this.shift);
    }

    /** The key's slot, or -(free slot) - 1 when the key is absent. */
    public final int findSlot(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        Object[] keys = this.keys;
        // Wraps from the last slot to slot 0 through the mask; the loop ends only on the key or on
        // a null slot.
        for (int i = place(key); ; i = i + 1 & this.mask) {
            Object other = keys[i];
            if (other == null) {
                // Offset by one so that free slot 0 becomes -1 and stays apart from a found slot
                // 0; put recovers the slot with -(i + 1).
                return -(i + 1);
            }
            if (other.equals(key)) {
                return i;
            }
        }
    }

    /** Returns the value the key held before, or null. */
    public Object put(Object key, Object value) {
        int i = findSlot(key);
        if (i >= 0) {
            Object old = this.values[i];
            this.values[i] = value;
            return old;
        }
        i = -(i + 1);
        this.keys[i] = key;
        this.values[i] = value;
        // Growth comes after the insert, so the new entry is moved along with the rest.
        if (++this.size >= this.threshold) {
            rehash(this.keys.length << 1);
        }
        return null;
    }

    public Object get(Object key) {
        int i = findSlot(key);
        return i < 0 ? null : this.values[i];
    }

    public boolean containsKey(Object key) {
        return findSlot(key) >= 0;
    }

    public Object remove(Object key) {
        int i = findSlot(key);
        if (i < 0) {
            return null;
        }
        Object[] keys = this.keys;
        Object[] values = this.values;
        Object old = values[i];
        int mask = this.mask;
        // Backward-shift deletion: walks the run after the hole up to an empty slot, moving back
        // each entry whose probe passed over the hole, so later lookups never stop early at it.
        int next = i + 1 & mask;
        while ((key = keys[next]) != null) {
            int placement = place(key);
            // Compares the entry's distance from its home with the hole's distance from that home,
            // modulo the table; e.g. with mask 7 and hole 3, an entry at 4 homed at 2 (2 > 1)
            // moves into 3, while one at 5 homed at 5 (0 < 6) stays.
            if ((next - placement & mask) > (i - placement & mask)) {
                keys[i] = key;
                values[i] = values[next];
                i = next;
            }
            next = next + 1 & mask;
        }
        // The slot emptied here is either the removed slot or the old place of the last entry
        // moved back.
        keys[i] = null;
        values[i] = null;
        this.size--;
        return old;
    }

    public void clear() {
        // An empty map skips the two full-array fills.
        if (this.size == 0) {
            return;
        }
        this.size = 0;
        Arrays.fill(this.keys, null);
        Arrays.fill(this.values, null);
    }

    /** Moves every entry into new tables of newSize slots (a power of two). */
    public final void rehash(int newSize) {
        int oldCapacity = this.keys.length;
        this.threshold = (int) (newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[newSize];
        this.values = new Object[newSize];
        // Keys in the old table are distinct, so each goes to the first free slot from its new
        // home with no equals check.
        if (this.size > 0) {
            for (int i = 0; i < oldCapacity; i++) {
                Object key = oldKeys[i];
                if (key != null) {
                    int slot = place(key);
                    while (this.keys[slot] != null) {
                        slot = slot + 1 & this.mask;
                    }
                    this.keys[slot] = key;
                    this.values[slot] = oldValues[i];
                }
            }
        }
    }

    /** Iterates the entries as one reused Pair; two iterators are handed out by turns. */
    public EntryIterator keys() {
        if (this.keySetCache == null) {
            this.keySetCache = new EntryIterator(this);
            this.keySetAlt = new EntryIterator(this);
        }
        EntryIterator result;
        // A free first iterator is handed out and the second marked free, otherwise the second is
        // handed out and the first marked free; two iterations may nest, but a third call restarts
        // the one handed out two calls earlier.
        if (!this.keySetCache.started) {
            result = this.keySetCache;
            this.keySetAlt.started = false;
        } else {
            result = this.keySetAlt;
            this.keySetCache.started = false;
        }
        result.init();
        result.started = true;
        return result;
    }

    public EntryIterator keyIterator() {
        return keys();
    }

    /**
     * Same two-iterator alternation as keys(), with its own pair.
     */
    public PooledIterator values() {
        if (this.valuesCache == null) {
            this.valuesCache = new PooledIterator(this);
            this.valuesAlt = new PooledIterator(this);
        }
        PooledIterator result;
        if (!this.valuesCache.started) {
            result = this.valuesCache;
            this.valuesAlt.started = false;
        } else {
            result = this.valuesAlt;
            this.valuesCache.started = false;
        }
        result.init();
        result.started = true;
        return result;
    }

    /** Iterates the keys. */
    public ArrayIter entries() {
        if (this.entriesCache == null) {
            this.entriesCache = new ArrayIter(this);
            this.entriesAlt = new ArrayIter(this);
        }
        ArrayIter result;
        if (!this.entriesCache.started) {
            result = this.entriesCache;
            this.entriesAlt.started = false;
        } else {
            result = this.entriesAlt;
            this.entriesCache.started = false;
        }
        result.init();
        result.started = true;
        return result;
    }

    @Override
    public Iterator iterator() {
        return keys();
    }

    public String buildString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(32);
        builder.append('{');
        boolean first = true;
        for (int i = 0; i < this.keys.length; i++) {
            Object key = this.keys[i];
            if (key == null) {
                continue;
            }
            if (!first) {
                builder.append(", ");
            }
            first = false;
            // Printing "(this)" for a self-reference keeps the map from recursing into its own
            // toString.
            builder.append(key == this ? "(this)" : key).append('=');
            Object value = this.values[i];
            builder.append(value == this ? "(this)" : value);
        }
        return builder.append('}').toString();
    }

    @Override
    public String toString() {
        return buildString();
    }
}
