/*
 * Stores values beside the base class's short-key slots. The base class's findSlot and insertSlot
 * pick the index, and this class reads, writes or nulls valueArray at that same index. allocate
 * and rehash rebuild valueArray together with the key and state arrays, so the three arrays keep
 * the same length. Every walk over the entries runs from the highest slot down to 0, so toArray,
 * toString and the serialized stream list entries in descending slot order.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Open-addressed map from short keys to objects. valueArray runs parallel to keys and the slot states (buffer),
 * and a slot holds a live entry only where its state is 1.
 */
public final class ShortObjectMap extends ShortKeyMap implements KeyValueStore {
   public static final long serialVersionUID = 1L;
   public transient Object[] valueArray;
   /**
    * Filled into every key slot by clear, and saved and restored by writeExternal and
    * readExternal.
    */
   public short noEntryKey;

   public ShortObjectMap() {
   }

   public ShortObjectMap(int capacity) {
      super(0);
      this.noEntryKey = Sentinels.NO_ENTRY;
   }

   @Override
   public final int allocate(int capacity) {
      int allocated = super.allocate(capacity);
      // Sized from what the base allocate returns rather than from the request, so valueArray
      // matches the key and state arrays.
      this.valueArray = new Object[allocated];
      return allocated;
   }

   @Override
   public final void rehash(int newCapacity) {
      short[] oldKeys = this.keys;
      int index = this.keys.length;
      Object[] oldValues = this.valueArray;
      byte[] oldOccupied = this.buffer;
      this.keys = new short[newCapacity];
      this.valueArray = new Object[newCapacity];
      this.buffer = new byte[newCapacity];

      // Only slots in state 1 are carried over, so free and removed slots are dropped. Each key is
      // placed again through insertSlot because its slot depends on the new capacity.
      while (index-- > 0) {
         if (oldOccupied[index] == 1) {
            int slot = this.insertSlot(oldKeys[index]);
            this.valueArray[slot] = oldValues[index];
         }
      }
   }

   @Override
   public final boolean containsKey(short key) {
      return this.hasKey(key);
   }

   @Override
   public final Object get(short key) {
      int slot = this.findSlot(key);
      // Gives null both for a missing key and for a key mapped to null; containsKey tells the two
      // apart.
      return slot < 0 ? null : this.valueArray[slot];
   }

   @Override
   public final Object put(short key, Object value) {
      Object previous = null;
      boolean isNewKey = true;
      int slot = this.insertSlot(key);
      // a negative slot means the key is already present at -slot - 1
      if (slot < 0) {
         slot = -slot - 1;
         previous = this.valueArray[slot];
         isNewKey = false;
      }

      this.valueArray[slot] = value;
      // Returns the replaced value, or null for a new key; only a key not yet present is passed to
      // addElement.
      if (isNewKey) {
         this.addElement(this.rehashed);
      }

      return previous;
   }

   // Callers name put and findSlot under these names too.
   public final Object putEntry(short key, Object value) { return put(key, value); }
   public final Object set(short key, Object value) { return put(key, value); }
   public final int findKey(short key) { return findSlot(key); }

   /** Returns the value removed, or null. */
   public final Object remove(short key) {
      int slot = this.findSlot(key);
      if (slot < 0) {
         return null;
      }
      Object previous = this.valueArray[slot];
      this.markUsed(slot);
      return previous;
   }

   @Override
   public final void markUsed(int index) {
      // Nulls the value before the base marks the slot, so the map keeps no reference to a removed
      // object.
      this.valueArray[index] = null;
      super.markUsed(index);
   }

   @Override
   public final void clear() {
      super.clear();
      // Resets all three arrays in place and keeps the capacity; every key slot goes back to
      // noEntryKey.
      Arrays.fill(this.keys, 0, this.keys.length, this.noEntryKey);
      Arrays.fill(this.buffer, 0, this.buffer.length, (byte)0);
      Arrays.fill(this.valueArray, 0, this.valueArray.length, null);
   }

   @Override
   public final Collection values() {
      return new KeySetView(this);
   }

   @Override
   public final Object[] toArray(Object[] target) {
      // A target that is too short is replaced by a new array of the same component type, exactly
      // size long; a longer target keeps its elements past size as they were.
      if (target.length < this.size) {
         target = (Object[])Array.newInstance(target.getClass().getComponentType(), this.size);
      }

      Object[] values = this.valueArray;
      byte[] states = this.buffer;
      int index = this.valueArray.length;
      int out = 0;

      while (index-- > 0) {
         if (states[index] == 1) {
            target[out++] = values[index];
         }
      }

      return target;
   }

   @Override
   public final boolean allEntriesMatch(ShortEntryFilter filter) {
      byte[] states = this.buffer;
      short[] keys = this.keys;
      Object[] values = this.valueArray;
      int index = this.keys.length;

      // Stops at the first live entry the filter rejects and returns false; an empty map returns
      // true.
      do {
         if (index-- <= 0) {
            return true;
         }
      } while (states[index] != 1 || filter.matches(keys[index], values[index]));

      return false;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof KeyValueStore)) {
         return false;
      } else {
         KeyValueStore that;
         // Sizes must match first; then each live entry here must be found in other with an equal
         // value.
         if ((that = (KeyValueStore)other).size() != this.size) {
            return false;
         } else {
            try {
               int expectedSize = this.size();
               int index = this.capacity();

               // walks the occupied slots downwards, failing on concurrent modification
               while (expectedSize == this.size) {
                  byte[] states = this.buffer;
                  int probe = index;

                  // probe only checks whether a live slot remains below index; if none does, every
                  // entry has matched.
                  while (probe-- > 0 && states[probe] != 1) {
                  }

                  if (probe < 0) {
                     return true;
                  }

                  // A change of size during the walk ends the loop and throws
                  // ConcurrentModificationException.
                  if (expectedSize != this.size) {
                     throw new ConcurrentModificationException();
                  }

                  states = this.buffer;

                  while (index-- > 0 && states[index] != 1) {
                  }

                  if (index < 0) {
                     throw new NoSuchElementException();
                  }

                  short key = this.keys[index];
                  Object value = this.valueArray[index];
                  // A null value matches only when other maps the key to null and also reports the
                  // key as present. For example, key 5 mapped to null fails against a map that
                  // lacks key 5.
                  if (value == null) {
                     if (that.get(key) == null) {
                        if (!that.containsKey(key)) {
                           return false;
                        }
                     } else {
                        return false;
                     }
                  } else if (!value.equals(that.get(key))) {
                     return false;
                  }
               }

               throw new ConcurrentModificationException();
            } catch (ClassCastException e) {
               // A ClassCastException from the lookups or the value comparison counts as not
               // equal.
               return false;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 0;
      Object[] values = this.valueArray;
      byte[] states = this.buffer;
      int index = this.valueArray.length;

      while (index-- > 0) {
         if (states[index] == 1) {
            Object value;
            // Sums key XOR value hash over the live entries, with 0 for a null value, so slot
            // order does not matter. For example, key 3 with value hash 5 adds 3 ^ 5 = 6.
            hash += this.keys[index] ^ ((value = values[index]) == null ? 0 : value.hashCode());
         }
      }

      return hash;
   }

   @Override
   public final void writeExternal(ObjectOutput output) {
      try {
         // Layout: two zero bytes, load factor, growth factor, noEntryKey, entry count, then key
         // and value pairs in descending slot order.
         output.writeByte(0);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.growthFactor);
         output.writeShort(this.noEntryKey);
         output.writeInt(this.size);
         int index = this.buffer.length;

         while (index-- > 0) {
            if (this.buffer[index] == 1) {
               output.writeShort(this.keys[index]);
               output.writeObject(this.valueArray[index]);
            }
         }
      } catch (Throwable thrown) {
         // Any failure, checked I/O exceptions included, propagates unchanged through rethrow.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void readExternal(ObjectInput input) {
      try {
         // Reads the first byte here and hands the input to the base class, which must consume
         // what writeExternal puts between that byte and noEntryKey.
         input.readByte();
         super.readExternal(input);
         this.noEntryKey = input.readShort();
         int count = input.readInt();
         // The table is sized for count before the pairs are put, and each key gets a fresh slot
         // through put.
         this.allocate(count);

         while (count-- > 0) {
            this.put(input.readShort(), input.readObject());
         }

      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final String toString() {
      // Prints as {key=value,key=value} in descending slot order; an empty map prints {}.
      StringBuilder builder = new StringBuilder("{");
      boolean first = true;
      byte[] states = this.buffer;
      short[] keys = this.keys;
      Object[] values = this.valueArray;
      int index = this.keys.length;

      while (index-- > 0) {
         if (states[index] == 1) {
            short key = keys[index];
            Object value = values[index];
            if (first) {
               first = false;
            } else {
               builder.append(",");
            }

            builder.append(key);
            builder.append("=");
            builder.append(value);
         }
      }

      builder.append("}");
      return builder.toString();
   }

   /**
    * The unchecked cast to T lets a checked throwable be thrown without being declared; the return
    * type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
