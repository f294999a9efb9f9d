/*
 * Maps int keys to object values on top of the open-addressing key table inherited from IntKeyMap.
 * The inherited values array holds the keys and buffer holds slot states, where 1 marks an
 * occupied slot. values5 is a parallel array holding each key's object at the same index, so
 * allocate and rehash keep it the same length, and put, putIfAbsent and remove keep it in step
 * with insertKey and markUsed. equals, hashCode, toString, toKeyArray and writeExternal walk the
 * slots from the highest index down and visit only state-1 slots. readExternal replays the written
 * pairs through put.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class Cache2 extends IntKeyMap {
  public static final long serialVersionUID = 1L;
  public transient Object[] values5;
  public int noEntryValue2;

  public Cache2() {
  }

  /**
   * The base table is built with 4096 slots, then the no-entry key value comes from HashConstants.
   */
  public Cache2(int size) {
    super(4096);
    this.noEntryValue2 = HashConstants.defaultIntNoEntry;
  }

  @Override
  public final int allocate(int capacity) {
    // The base class settles the final capacity, and values5 is sized from it so that every key
    // slot has a value slot.
    int finalCapacity;
    finalCapacity = super.allocate(capacity);
    this.values5 = new Object[finalCapacity];
    return finalCapacity;
  }

  @Override
  public final void rehash(int size) {
    // Swaps in fresh arrays of the new size, then re-inserts each occupied old key through
    // insertKey, which yields its new slot, and copies the matching value there. Free and removed
    // slots are dropped.
    int oldCapacity;
    int i;
    int[] oldValues;
    Object[] oldValues5;
    byte[] oldStates;
    int index;
    oldCapacity = this.values.length;
    oldValues = this.values;
    oldValues5 = this.values5;
    oldStates = this.buffer;
    this.values = new int[size];
    this.values5 = new Object[size];
    this.buffer = new byte[size];
    for (i = oldCapacity; i-- > 0; ) {
      if (oldStates[i] == 1) {
        index = insertKey(oldValues[i]);
        this.values5[index] = oldValues5[i];
      }
    }
  }

  public final Object get(int key) {
    Object result;
    int candidate;
    result = null;
    if ((candidate = findIndex(key)) >= 0) {
      result = this.values5[candidate];
    }
    return result;
  }

  public final Object put(int key, Object value) {
    // insertKey returns a non-negative slot for a new key and -(slot+1) for a key already present.
    // For example, -4 means the key sits at slot 3, and the value there is returned. Only new keys
    // call addElement, so replacing a value leaves size unchanged.
    Object result;
    int slot;
    boolean flag;
    result = null;
    slot = insertKey(key);
    if (slot < 0) {
      flag = false;
      slot = -slot - 1;
      result = this.values5[slot];
    } else
      flag = true;

    this.values5[slot] = value;
    if (flag) {
      addElement(this.changed);
    }
    return result;
  }

  public final Object set(int key, Object value) { return put(key, value); }

  public final Object putAt(int key, Object value) { return put(key, value); }

  public final Object getAt(int key) { return get(key); }

  public final boolean canSelect(int key) { return containsKey(key); }

  /** Stores the value only when the key is absent; returns the value the key already had, or null. */
  public final Object putIfAbsent(int key, Object value) {
    // Uses the same slot encoding as put, but an existing key keeps its value and that value is
    // returned.
    int slot = insertKey(key);
    if (slot < 0) {
      return this.values5[-slot - 1];
    }
    this.values5[slot] = value;
    addElement(this.changed);
    return null;
  }

  public final boolean containsKey(int key) {
    return contains(key);
  }

  public final Object remove(int key) {
    // Returns null both when the key is absent and when its stored value is null.
    Object value;
    int candidate;
    value = null;
    if ((candidate = findIndex(key)) >= 0) {
      value = this.values5[candidate];
      markUsed(candidate);
    }
    return value;
  }

  @Override
  public final void markUsed(int index) {
    // The value slot is cleared before the base class marks the slot, so a removed entry holds no
    // object.
    this.values5[index] = null;
    super.markUsed(index);
  }

  @Override
  public final void clear() {
    // Resets every key to noEntryValue2, every state to 0 and every value to null.
    super.clear();
    Arrays.fill(this.values, 0, this.values.length, this.noEntryValue2);
    Arrays.fill(this.buffer, 0, this.buffer.length, (byte) 0);
    Arrays.fill(this.values5, 0, this.values5.length, null);
  }

  public final int[] toKeyArray() {
    // The result is sized by size and filled in descending slot order, not key order, so it relies
    // on size matching the count of state-1 slots.
    int idx;
    int[] keysCopy;
    int[] currentKeys;
    byte[] currentStates;
    idx = 0;
    keysCopy = new int[this.size];
    currentKeys = this.values;
    currentStates = this.buffer;
    for (int i = currentKeys.length; i-- > 0; ) {
      if (currentStates[i] == 1) {
        keysCopy[idx++] = currentKeys[i];
      }
    }
    return keysCopy;
  }

  @Override
  public final boolean equals(Object that) {
    // Checks the type and size first, then looks up each occupied key in the other map. A null
    // local value matches only if the other map contains the key and its value is also null.
    if (!(that instanceof Cache2)) {
      return false;
    }
    Cache2 typed;
    typed = (Cache2) that;
    if (typed.size != this.size) {
      return false;
    }
    try {
      int expectedSize = this.size();
      int index = this.capacity();
      // walks the occupied slots from the top down, failing on concurrent changes
      while (expectedSize == this.size) {
        byte[] states = this.buffer;
        int probe = index;
        int previous;
        // Peeks for another occupied slot below index. If none is left, every entry has matched.
        do {
          previous = probe;
          probe = previous - 1;
        } while (previous > 0 && states[probe] != 1);
        if (probe < 0) {
          return true;
        }
        if (expectedSize != this.size) {
          throw new ConcurrentModificationException();
        }
        byte[] currentStates = this.buffer;
        int previousIndex;
        // Moves index down to that occupied slot.
        do {
          previousIndex = index;
          index = previousIndex - 1;
        } while (previousIndex > 0 && currentStates[index] != 1);
        if (index < 0) {
          throw new NoSuchElementException();
        }
        int key;
        key = this.values[index];
        Object val;
        val = this.values5[index];
        if (val == null) {
          if (typed.get(key) != null) {
            return false;
          }
          if (!typed.contains(key))
            return false;
        } else if (!val.equals(typed.get(key)))
          return false;
      }
      // Reached when size changes during the walk.
      throw new ConcurrentModificationException();
    } catch (ClassCastException _ex) {
      // A ClassCastException raised while comparing counts as equal.
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Each occupied entry adds its key XOR its value hash, with null counting as 0, so the sum
    // does not depend on slot order. For example, key 5 with value hash 3 adds 6.
    int h = 0;
    Object[] vals = this.values5;
    byte[] states = this.buffer;
    for (int i = vals.length; i-- > 0; ) {
      if (states[i] == 1) {
        Object o = vals[i];
        if (o == null) h += this.values[i] ^ 0;
        else h += this.values[i] ^ o.hashCode();
      }
    }

    return h;
  }

  public final void writeExternal(ObjectOutput out) {
    // The layout is two zero bytes, loadFactor, growthFactor, noEntryValue2 and size, then size
    // pairs of int key and object.
    try {
      out.writeByte(0);
      out.writeByte(0);
      out.writeFloat(this.loadFactor);
      out.writeFloat(this.growthFactor);
      out.writeInt(this.noEntryValue2);
      out.writeInt(this.size);
      int i = this.buffer.length;
      while (i-- > 0) {
        if (this.buffer[i] == 1) {
          out.writeInt(this.values[i]);
          out.writeObject(this.values5[i]);
        }
      }
    } catch (Throwable throwing) {
      // Any throwable, checked ones included, leaves unchecked through sneakyRethrow.
      throw sneakyRethrow(throwing);
    }
  }

  @Override
  public final void readExternal(ObjectInput in) {
    try {
      in.readByte();
      super.readExternal(in);
      this.noEntryValue2 = in.readInt();
      int size;
      // The stored count sizes the table through allocate before the pairs are put back.
      size = in.readInt();
      this.allocate(size);

      while (size-- > 0) {
        this.put(in.readInt(), in.readObject());
      }
    } catch (Throwable throwing) {
      throw sneakyRethrow(throwing);
    }
  }

  @Override
  public final String toString() {
    boolean first;
    StringBuilder buf;
    int[] keys;
    Object[] vals;
    byte[] states;
    first = true;
    // The output looks like {7=a,2=b}. The first flag puts a comma only between entries.
    buf = new StringBuilder("{");
    keys = this.values;
    vals = this.values5;
    states = this.buffer;
    for (int i = keys.length; i-- > 0; ) {
      if (states[i] == 1) {
        int key;
        key = keys[i];
        Object val;
        val = vals[i];
        if (first) {
          first = false;
        } else {
          buf.append(",");
        }
        buf.append(key);
        buf.append("=");
        buf.append(val);
      }
    }
    buf.append("}");
    return buf.toString();
  }

  /**
   * The unchecked generic cast lets checked throwables escape undeclared. The RuntimeException
   * return type lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
