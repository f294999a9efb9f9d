/*
 * Maps primitive long keys to objects with open addressing and linear probing over two parallel
 * arrays. A key of 0 marks an empty slot, so the real key 0 is kept in hasNullKey and nullValue,
 * and each method handles it before touching the arrays. put, get, remove and equals find slots
 * through findIndex. put rehashes into a doubled table with the same mask-and-shift hash, and
 * remove uses that hash to shift entries back. iterator() hands out two cached iterators in turn.
 */
package app.game;

import java.util.Iterator;

public final class LongObjectMap implements Iterable {
   public transient EntryIterator2 keyIterator;
   public transient EntryIterator2 valueIterator;
   public transient ChainIterator entryView;
   public boolean hasNullKey;
   public Object nullValue;
   public final float loadFactor;
   public transient ChainIterator keyView;
   /**
    * Parallel to values, with 0 meaning empty. threshold stays below the length, so at least one
    * slot is always empty, and findIndex needs that empty slot to stop probing.
    */
   public long[] keys;
   public int size;
   public int mask;
   /**
    * Leading zeros of mask; shifting the 64-bit hash right by this keeps just enough top bits to
    * index the table, e.g. mask 63 gives shift 58 and slots 0 to 63.
    */
   public int shift;
   public int threshold;
   public Object[] values;

   public LongObjectMap() {
      this(51, 0.8F);
   }

   public LongObjectMap(int capacity) {
      this(capacity, 0.8F);
   }

   public LongObjectMap(int capacity, float loadFactor) {
      super();
      // A factor of 1 or more would let the table fill completely and leave findIndex no empty
      // slot to stop on.
      if (!(loadFactor <= 0.0F) && !(loadFactor >= 1.0F)) {
         this.loadFactor = loadFactor;
         capacity = HashCapacity.compute(capacity, loadFactor);
         this.threshold = (int)((float)capacity * loadFactor);
         this.mask = capacity - 1;
         this.shift = Long.numberOfLeadingZeros((long)this.mask);
         this.keys = new long[capacity];
         this.values = new Object[capacity];
      } else {
         throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
      }
   }

   public LongObjectMap(LongObjectMap other) {
      // Sizes the table from the source length times its load factor, then copies both arrays slot
      // for slot. arraycopy needs the new table to be at least as long as the source, and the
      // copied positions match findIndex only when both lengths are equal. Value references are
      // shared, not cloned.
      this((int)((float)other.keys.length * other.loadFactor), other.loadFactor);
      System.arraycopy(other.keys, 0, this.keys, 0, other.keys.length);
      System.arraycopy(other.values, 0, this.values, 0, other.values.length);
      this.size = other.size;
      this.nullValue = other.nullValue;
      this.hasNullKey = other.hasNullKey;
   }

   public final void put(long key, Object value) {
      if (key == 0L) {
         this.nullValue = value;
         if (!this.hasNullKey) {
            this.hasNullKey = true;
            ++this.size;
         }

      } else {
         int index = this.findIndex(key);
         Object previous;
         // findIndex returns the slot of an existing key, or -(slot + 1) for the empty slot where
         // probing stopped; -6 decodes back to slot 5.
         if (index >= 0) {
            previous = this.values[index];
            this.values[index] = value;
         } else {
            index = -(index + 1);
            long[] table = this.keys;
            table[index] = key;
            this.values[index] = value;
            int newSize = this.size + 1;
            this.size = newSize;
            // Growth is checked after inserting, and size counts key 0. With threshold 51, the
            // 51st entry doubles a 64-slot table to 128 and raises threshold to 102.
            if (newSize >= this.threshold) {
               int newCapacity = table.length << 1;
               int oldCapacity = table.length;
               this.threshold = (int)((float)newCapacity * this.loadFactor);
               this.mask = newCapacity - 1;
               this.shift = Long.numberOfLeadingZeros((long)this.mask);
               long[] oldKeys = this.keys;
               Object[] oldValues = this.values;
               this.keys = new long[newCapacity];
               this.values = new Object[newCapacity];
               // Every non-zero old key is reinserted at its new hash slot, probing to the first
               // free one; no equality checks are needed because keys are already unique.
               if (this.size > 0) {
                  for(int i = 0; i < oldCapacity; ++i) {
                     long oldKey = oldKeys[i];
                     if (oldKey != 0L) {
                        Object oldValue = oldValues[i];
                        long[] newKeys = this.keys;
                        int slot = (int)((oldKey ^ oldKey >>> 32) * -7046029254386353131L >>> this.shift);

                        while(newKeys[slot] != 0L) {
                           slot = slot + 1 & this.mask;
                        }

                        newKeys[slot] = oldKey;
                        this.values[slot] = oldValue;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Returns null both for an absent key and for a key stored with a null value.
    */
   public final Object get(long key) {
      if (key == 0L) {
         return this.hasNullKey ? this.nullValue : null;
      } else {
         int index = this.findIndex(key);
         return index >= 0 ? this.values[index] : null;
      }
   }

   public final void remove(long key) {
      if (key == 0L) {
         if (this.hasNullKey) {
            this.hasNullKey = false;
            this.nullValue = null;
            --this.size;
         }
      } else {
         int index = this.findIndex(key);
         if (index >= 0) {
            long[] keyTable = this.keys;
            Object[] valueTable = this.values;
            int mask = this.mask;
            Object removed = valueTable[index];

            // move later entries of the probe chain back into the freed slot
            for(int next = index + 1 & mask; keyTable[next] != 0L; next = next + 1 & mask) {
               // Each later entry in the run is rehashed to its home slot and moves into the gap
               // only if the gap lies between home and its current slot, measured forward with
               // wrap-around. With mask 7 and the gap at 3, an entry at 4 with home 2 compares
               // distance 2 with 1 and moves, so the gap becomes 4. One with home 4 compares 0
               // with 7 and stays. The scan stops at the first empty slot.
               int home = (int)((keyTable[next] ^ keyTable[next] >>> 32) * -7046029254386353131L >>> this.shift);
               int nextDistance = next - home & mask;
               int gapDistance = index - home & mask;
               if (nextDistance > gapDistance) {
                  keyTable[index] = keyTable[next];
                  valueTable[index] = valueTable[next];
                  index = next;
               }
            }

            keyTable[index] = 0L;
            valueTable[index] = null;
            --this.size;
         }
      }
   }

   @Override
   public final int hashCode() {
      // A sum seeded with size, so the result does not depend on slot order and equal maps with
      // different layouts hash alike; key * 31 is added as a long, then truncated to int.
      int hash = this.size;
      Object value;
      if (this.hasNullKey) {
         value = this.nullValue;
         if (value != null) {
            hash += value.hashCode();
         }
      }

      long[] keyTable = this.keys;
      Object[] valueTable = this.values;
      int i = 0;

      for(int length = keyTable.length; i < length; ++i) {
         long key = keyTable[i];
         if (key != 0L) {
            hash = (int)((long)hash + key * 31L);

            value = valueTable[i];
            if (value != null) {
               hash += value.hashCode();
            }
         }
      }

      return hash;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LongObjectMap)) {
         return false;
      } else {
         LongObjectMap map = (LongObjectMap)other;
         if (map.size != this.size) {
            return false;
         } else if (map.hasNullKey != this.hasNullKey) {
            return false;
         } else {
            Object value;
            if (this.hasNullKey) {
               value = map.nullValue;
               if (value == null) {
                  if (this.nullValue != null) {
                     return false;
                  }
               } else if (!value.equals(this.nullValue)) {
                  return false;
               }
            }

            long[] keyTable = this.keys;
            Object[] valueTable = this.values;
            int i = 0;

            for(int length = keyTable.length; i < length; ++i) {
               long key = keyTable[i];
               if (key != 0L) {
                  value = valueTable[i];
                  // ABSENT stays in otherValue unless a lookup succeeds, so a key missing from map
                  // yields a non-null value and fails, while a key mapped to null passes.
                  if (value == null) {
                     Object otherValue = ObjectHashMap.ABSENT;
                     if (key == 0L) {
                        if (map.hasNullKey) {
                           otherValue = map.nullValue;
                        }
                     } else {
                        int otherIndex = map.findIndex(key);
                        if (otherIndex >= 0) {
                           otherValue = map.values[otherIndex];
                        }
                     }

                     if (otherValue != null) {
                        return false;
                     }
                  } else if (!value.equals(map.get(key))) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // Walks the table from the last slot down and prints "[k=v, k=v]". Key 0 comes first as
      // "0=value". The first loop prints the first array entry with no comma before it, and only
      // later entries get ", ".
      if (this.size == 0) {
         return "[]";
      } else {
         StringBuilder builder = new StringBuilder(32);
         builder.append('[');
         long[] keyTable = this.keys;
         Object[] valueTable = this.values;
         int remaining = keyTable.length;
         int index;
         if (!this.hasNullKey) {
            do {
               index = remaining - 1;
               if (remaining <= 0) {
                  break;
               }

               long key = keyTable[index];
               remaining = index;
               if (key != 0L) {
                  builder.append(key);
                  builder.append('=');
                  builder.append(valueTable[index]);
                  break;
               }
            } while(true);
         } else {
            builder.append("0=");
            builder.append(this.nullValue);
            index = remaining;
         }

         while(true) {
            remaining = index - 1;
            if (index <= 0) {
               builder.append(']');
               return builder.toString();
            }

            long key = keyTable[remaining];
            index = remaining;
            if (key != 0L) {
               builder.append(", ");
               builder.append(key);
               builder.append('=');
               builder.append(valueTable[remaining]);
               index = remaining;
            }
         }
      }
   }

   @Override
   public final Iterator iterator() {
      // Two EntryIterator2 objects are made once and reused. Each call resets and returns
      // whichever one is not marked valid and clears the other's valid flag, so calls alternate
      // between the pair and a new call stops the iterator before it.
      if (this.keyIterator == null) {
         this.keyIterator = new EntryIterator2(this);
         this.valueIterator = new EntryIterator2(this);
      }

      HashSetIterator current = this.keyIterator;
      if (!current.valid) {
         current.reset();
         current = this.keyIterator;
         current.valid = true;
         this.valueIterator.valid = false;
         return current;
      } else {
         current = this.valueIterator;
         current.reset();
         current = this.valueIterator;
         current.valid = true;
         this.keyIterator.valid = false;
         return current;
      }
   }

   /**
    * Probes linearly from the hashed slot until it meets key or an empty slot; it terminates only
    * because an empty slot always exists.
    */
   public final int findIndex(long key) {
      long[] keyTable = this.keys;
      // multiplicative hash; the top bits pick the starting slot
      int index = (int)((key ^ key >>> 32) * -7046029254386353131L >>> this.shift);

      while(true) {
         long current = keyTable[index];
         if (current == 0L) {
            return -(index + 1);
         }

         if (current == key) {
            return index;
         }

         index = index + 1 & this.mask;
      }
   }
}
