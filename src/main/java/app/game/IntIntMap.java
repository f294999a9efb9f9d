/*
 * Maps int keys to int values in open-addressed arrays where a 0 in keys marks an empty slot, so
 * key 0 is held in nullValue and hasNullKey while still counting in size. put, get and containsKey
 * probe forward from a Fibonacci-hashed slot until they find the key or an empty slot; no single
 * key is ever removed, so probe chains never break. put doubles the arrays once size reaches
 * threshold.
 */
package app.game;

import java.util.Arrays;
import java.util.Iterator;

public final class IntIntMap implements Iterable {
  public int size;

  public int[] keys;
  public int[] values;
  public int nullValue;
  public boolean hasNullKey;
  public final float loadFactor;
  public int threshold;

  public int shift;
  public int mask;

  public transient IntKeyIterator entries1;
  public transient IntKeyIterator entries2;

  public IntIntMap() {
    this(51, 0.8f);
  }

  public IntIntMap(final int initialCapacity) {
    this(initialCapacity, 0.8f);
  }

  public IntIntMap(final int initialCapacity, final float loadFactor) {
    if (loadFactor <= 0 || loadFactor >= 1)
      throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
    this.loadFactor = loadFactor;

    final int capacity = HashCapacity.compute(initialCapacity, loadFactor);
    // For a capacity of 64 and the default factor 0.8 this is (int)51.2 = 51, so the 51st entry
    // triggers a doubling.
    threshold = (int)(capacity * loadFactor);
    mask = capacity - 1;
    // shift keeps just enough top bits of the 64-bit product to index the table: capacity 64 gives
    // mask 63, which has 58 leading zeros, so >>> 58 leaves a value from 0 to 63.
    shift = Long.numberOfLeadingZeros(mask);

    keys = new int[capacity];
    values = new int[capacity];
  }

  public IntIntMap(final IntIntMap map) {
    this((int)(map.keys.length * map.loadFactor), map.loadFactor);
    System.arraycopy(map.keys, 0, keys, 0, map.keys.length);
    System.arraycopy(map.values, 0, values, 0, map.values.length);
    size = map.size;
    nullValue = map.nullValue;
    hasNullKey = map.hasNullKey;
  }

  public final void put(final int key, final int value) {
    if (key == 0) {
      nullValue = value;
      if (!hasNullKey) {
        hasNullKey = true;
        size++;
      }
      return;
    }

    final int[] keyTable = keys;

    // Always 0 <= i < keyTable.length
    int i, previousValue;
    // Fibonacci hashing: multiply by the golden ratio constant and keep the top bits.
    i = (int)(key * -7046029254386353131L >>> shift);

    // i + 1 & mask wraps the probe from the last slot back to the first, for example from 63 to 0
    // with mask 63.
    for (; ; i = i + 1 & mask) {
      previousValue = keyTable[i];
      if (previousValue == 0)
        break;
      if (previousValue == key) {
        values[i] = value;
        return;
      }
    }
    final int pos = i;

    keys[pos] = key;
    values[pos] = value;
    // size includes the zero key, which occupies no slot, so that key also brings the resize
    // forward.
    if (++size >= threshold)
      resize(keys.length << 1);
  }

  private void resize(final int newCapacity) {
    final int oldCapacity = keys.length;
    threshold = (int)(newCapacity * loadFactor);
    mask = newCapacity - 1;
    shift = Long.numberOfLeadingZeros(mask);

    final int[] oldKeys = keys;
    final int[] oldValues = values;

    keys = new int[newCapacity];
    values = new int[newCapacity];

    if (size > 0) {
      for (int i = 0; i < oldCapacity; i++) {
        int key = oldKeys[i];
        if (key != 0) {
          int targetKey, value, ptr;

          value = oldValues[i];
          // Old keys are all distinct, so each one only needs the first empty slot from its new
          // hash and no match check is done.
          for (int i2 = (int)(key * -7046029254386353131L >>> shift); ; i2 = i2 + 1 & mask) {
            if (keys[i2] == 0) {
              ptr = i2;
              targetKey = key;
              break;
            }
          }
          keys[ptr] = targetKey;
          values[ptr] = value;
        }
      }
    }
  }

  public final int get(final int key, int defaultValue) {
    if (key == 0) return hasNullKey ? nullValue : defaultValue;

    final int[] keyTable = keys;
    // Always 0 <= i < keyTable.length
    int i;

    i = (int)(key * -7046029254386353131L >>> shift);

    for (; ; i = i + 1 & mask)
    {
      int other = keyTable[i];
      // An empty slot ends the chain; because keys are never removed singly, the key cannot lie
      // further on.
      if (other == 0)
        break;
      if (other == key) {
        return values[i];
      }
    }
    return defaultValue;
  }

  private boolean containsKey(final int key) {
    if (key == 0) return hasNullKey;

    final int[] keyTable = keys;
    for (int i = (int)(key * -7046029254386353131L >>> shift); ; i = i + 1 & mask) {
      int other = keyTable[i];
      if (other == 0)
        return false;
      if (other == key)
        return true;
    }
  }

  public final void clear() {
    if (size == 0) return;
    // Zeroing keys alone empties the table, since a value is only read after its key matches, and
    // the zero key is dropped through hasNullKey.
    Arrays.fill(keys, 0);
    size = 0;
    hasNullKey = false;
  }

  @Override
  public final int hashCode() {
    // A plain sum ignores slot order and capacity, so maps holding the same entries hash alike
    // however they were built.
    int h = size;
    if (hasNullKey) h += nullValue;
    final int[] keyTable = keys, valueTable = values;
    for (int i = 0, n = keyTable.length; i < n; i++) {
      int key = keyTable[i];
      if (key != 0)
        h += key * 31 + valueTable[i];
    }
    return h;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this)
      return true;
    if (! (obj instanceof IntIntMap))
      return false;
    IntIntMap other = (IntIntMap)obj;
    if (other.size != size)
      return false;
    if (other.hasNullKey != hasNullKey)
      return false;
    if (hasNullKey && other.nullValue != nullValue)
      return false;
    int[] keyTable = keys, valueTable = values;
    for (int i = 0, n = keyTable.length; i < n; i++) {
      int key = keyTable[i];
      if (key != 0) {
        final int otherValue = other.get(key, 0);
        // get returns the default 0 both for an absent key and for a stored 0, so containsKey
        // settles which case it was.
        if (otherValue == 0 && !other.containsKey(key)) return false;
        if (otherValue != valueTable[i])
          return false;
      }
    }
    return true;
  }

  @Override
  public final String toString() {
    if (size == 0) return "[]";
    final StringBuilder buffer = new StringBuilder(32);
    buffer.append('[');
    final int[] keyTable = keys, valueTable = values;
    int i = keyTable.length;
    // The first pair is written without a leading comma: the zero key if present, otherwise the
    // highest-indexed real key, and the loop below continues downward from there, giving for
    // example [0=5, 7=2].
    if (hasNullKey) {
      buffer.append("0=");
      buffer.append(nullValue);
    } else {
      while (i-- > 0) {
        int key = keyTable[i];
        if (key != 0) {
          buffer.append(key);
          buffer.append('=');
          buffer.append(valueTable[i]);
          break;
        }
      }
    }
    while (i-- > 0) {
      int key = keyTable[i];
      if (key == 0) continue;
      buffer.append(", ");
      buffer.append(key);
      buffer.append('=');
      buffer.append(valueTable[i]);
    }
    buffer.append(']');
    return buffer.toString();
  }

  // Two iterators are alternated so that a nested iteration does not reset the outer one.
  @Override
  public final Iterator iterator() {
    if (entries1 == null) {
      entries1 = new IntKeyIterator(this);
      entries2 = new IntKeyIterator(this);
    }
    // Each call resets and returns the iterator not handed out last, flipping both nested flags.
    if (!entries1.nested) {
      entries1.reset();
      entries1.nested = true;
      entries2.nested = false;
      return entries1;
    }
    entries2.reset();
    entries2.nested = true;
    entries1.nested = false;
    return entries2;
  }
}
