/*
 * Maps int keys to objects with open addressing and linear probing in two parallel arrays, keys
 * and values, where a key of 0 marks an empty slot. put, get, getOrDefault and remove all find
 * slots through findKeyIndex, which hashes by a 64-bit multiply followed by an unsigned shift by
 * shift. put doubles both arrays once size reaches threshold, and remove closes gaps by shifting
 * entries back instead of leaving markers. The key 0 bypasses the table and lives in zeroValue and
 * hasZeroValue, though size still counts it.
 */
package app.game;

import java.util.Iterator;

public final class IntObjectMap implements Iterable {
   /**
    * A zero in a slot means the slot is empty; values holds the object for the key at the same
    * index.
    */
   public int[] keys;
   public Object[] values;
   /**
    * Number of mappings, including the zero-key entry when hasZeroValue is set, so it can exceed
    * the number of used slots by one.
    */
   public int size;
   /**
    * mask is the table length minus 1 and wraps probe positions; shift is the leading-zero count
    * of mask as a long, so for 64 slots (mask 63, shift 58) a hash keeps its top 6 bits and lands
    * in 0 to 63.
    */
   public int mask;
   public int shift;
   /**
    * put doubles the table when size reaches this value, which is the table length times
    * loadFactor rounded down, e.g. 51 for 64 slots at 0.8.
    */
   public int threshold;
   public final float loadFactor;
   public transient IntMapValues keyView;
   public transient IntMapValues valueView;
   public transient NodeIterator2 keyIterator;
   public transient NodeIterator2 valueIterator;
   // The key 0 marks empty slots in the table, so its value is kept apart.
   public Object zeroValue;
   public boolean hasZeroValue;

   public IntObjectMap() {
      this(51, 0.8F);
   }

   public IntObjectMap(int initialCapacity) {
      this(initialCapacity, 0.8F);
   }

   public IntObjectMap(int initialCapacity, float loadFactor) {
      // Only factors strictly between 0 and 1 are accepted, which keeps threshold below the table
      // length so the table never fills.
      if (!(loadFactor <= 0.0F) && !(loadFactor >= 1.0F)) {
         this.loadFactor = loadFactor;
         // HashCapacity.compute turns the requested size into the table length; threshold, mask
         // and shift are all derived from that length, not from initialCapacity as passed.
         initialCapacity = HashCapacity.compute(initialCapacity, loadFactor);
         this.threshold = (int)((float)initialCapacity * loadFactor);
         this.mask = initialCapacity - 1;
         this.shift = Long.numberOfLeadingZeros((long)this.mask);
         this.keys = new int[initialCapacity];
         this.values = new Object[initialCapacity];
      } else {
         throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
      }
   }

   /**
    * Copies both arrays slot for slot, so entries keep their positions without rehashing, plus
    * size and the zero entry; the stored value objects are shared between the two maps.
    */
   public IntObjectMap(IntObjectMap map) {
      this((int)((float)map.keys.length * map.loadFactor), map.loadFactor);
      System.arraycopy(map.keys, 0, this.keys, 0, map.keys.length);
      System.arraycopy(map.values, 0, this.values, 0, map.values.length);
      this.size = map.size;
      this.zeroValue = map.zeroValue;
      this.hasZeroValue = map.hasZeroValue;
   }

   public final void put(int key, Object value) {
      // Key 0 cannot go in the table because 0 marks empty slots; size grows only the first time
      // it is set.
      if (key == 0) {
         this.zeroValue = value;
         if (!this.hasZeroValue) {
            this.hasZeroValue = true;
            this.size++;
         }

      } else {
         int index = this.findKeyIndex(key);
         if (index >= 0) {
            this.values[index] = value;
         } else {
            // Decodes the insertion slot from findKeyIndex: a result of -4 means slot 3.
            index = -(index + 1);
            this.keys[index] = key;
            this.values[index] = value;
            ++this.size;
            // size includes the zero entry, so that entry also counts toward growth.
            if (this.size >= this.threshold) {
               // Doubles the table and reinserts every entry.
               int oldCapacity = this.keys.length;
               int newCapacity = oldCapacity << 1;
               this.threshold = (int)((float)newCapacity * this.loadFactor);
               this.mask = newCapacity - 1;
               this.shift = Long.numberOfLeadingZeros((long)this.mask);
               int[] oldKeys = this.keys;
               Object[] oldValues = this.values;
               this.keys = new int[newCapacity];
               this.values = new Object[newCapacity];
               if (this.size > 0) {
                  for (int i = 0; i < oldCapacity; ++i) {
                     int key2 = oldKeys[i];
                     if (key2 != 0) {
                        Object value2 = oldValues[i];
                        int[] keyTable = this.keys;
                        // Keys in the old table are distinct, so each goes into the first empty
                        // slot of its probe run without comparing keys.
                        int h = (int)((long)key2 * -7046029254386353131L >>> this.shift);

                        while(true) {
                           if (keyTable[h] == 0) {
                              keyTable[h] = key2;
                              this.values[h] = value2;
                              break;
                           }

                           h = h + 1 & this.mask;
                        }
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * A missing key and a key mapped to null both return null; getOrDefault with a sentinel tells
    * them apart.
    */
   public final Object get(int key) {
      if (key == 0) {
         return this.hasZeroValue ? this.zeroValue : null;
      } else {
         int index = this.findKeyIndex(key);
         return index >= 0 ? this.values[index] : null;
      }
   }

   public final Object getOrDefault(int key, Object defaultValue) {
      if (key == 0) {
         return this.hasZeroValue ? this.zeroValue : defaultValue;
      }
      int index = this.findKeyIndex(key);
      return index >= 0 ? this.values[index] : defaultValue;
   }

   public final Object remove(int key) {
      if (key == 0) {
         if (!this.hasZeroValue) {
            return null;
         } else {
            Object oldValue = this.zeroValue;
            this.hasZeroValue = false;
            this.zeroValue = null;
            this.size--;
            return oldValue;
         }
      } else {
         // Non-zero keys are removed by backward shifting, so no markers remain and later lookups
         // stay correct without rehashing.
         int index = this.findKeyIndex(key);
         if (index < 0) {
            return null;
         } else {
            int[] keyTable = this.keys;
            Object[] valueTable = this.values;
            Object oldValue = valueTable[index];
            int mask = this.mask;
            int next = index + 1 & mask;

            // Shifts later entries of the probe run back into the freed slot.
            while(true) {
               int nextKey;
               // An empty slot ends the probe run: the current hole at index is cleared and size
               // drops.
               if ((nextKey = keyTable[next]) == 0) {
                  keyTable[index] = 0;
                  valueTable[index] = null;
                  this.size--;
                  return oldValue;
               }

               int placement;
               // An entry moves back only if the hole lies between its home slot and where it
               // sits, measured cyclically. E.g. with mask 7, the hole at 2 and next at 3: a key
               // whose home is 1 has distance 2 > 1 and moves to 2, leaving the hole at 3; a key
               // whose home is 3 has distance 0, not above 7, and stays.
               if ((next - (placement = (int)((long)nextKey * -7046029254386353131L >>> this.shift)) & mask) > (index - placement & mask)) {
                  keyTable[index] = nextKey;
                  valueTable[index] = valueTable[next];
                  index = next;
               }

               next = next + 1 & mask;
            }
         }
      }
   }

   /**
    * Adds size, each key times 31 and each value's hash, so the result depends on neither slot
    * order nor table length, and equal maps with different capacities hash alike.
    */
   public final int hashCode() {
      int h = this.size;
      if (this.hasZeroValue && this.zeroValue != null) {
         h += this.zeroValue.hashCode();
      }

      int[] keyTable = this.keys;
      Object[] valueTable = this.values;
      int i = 0;

      for(int n = keyTable.length; i < n; ++i) {
         int key = keyTable[i];
         if (key != 0) {
            h += key * 31;
            Object value = valueTable[i];
            if (value != null) {
               h += value.hashCode();
            }
         }
      }

      return h;
   }

   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof IntObjectMap)) {
         return false;
      } else {
         IntObjectMap other = (IntObjectMap)obj;
         // Size and zero-entry checks come first; with equal sizes, finding every own key in other
         // with an equal value proves equality.
         if (other.size != this.size) {
            return false;
         } else if (other.hasZeroValue != this.hasZeroValue) {
            return false;
         } else if (this.hasZeroValue && (other.zeroValue == null ? this.zeroValue != null : !other.zeroValue.equals(this.zeroValue))) {
            return false;
         } else {
            int[] keyTable = this.keys;
            Object[] valueTable = this.values;
            int i = 0;

            for(int n = keyTable.length; i < n; ++i) {
               int key = keyTable[i];
               if (key != 0) {
                  Object value = valueTable[i];
                  // A null value matches only when other maps the same key to null; the ABSENT
                  // sentinel keeps a missing key from passing as a stored null.
                  if (value == null) {
                     Object value2 = ObjectHashMap.ABSENT;
                     if (key == 0) {
                        if (other.hasZeroValue) {
                           value2 = other.zeroValue;
                        }
                     } else {
                        int index = other.findKeyIndex(key);
                        if (index >= 0) {
                           value2 = other.values[index];
                        }
                     }

                     if (value2 != null) {
                        return false;
                     }
                  } else if (!value.equals(other.get(key))) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   public final String toString() {
      if (this.size == 0) {
         return "[]";
      } else {
         StringBuilder buffer = new StringBuilder(32);
         buffer.append('[');
         int[] keyTable = this.keys;
         Object[] valueTable = this.values;
         // Walks the table from the last slot down; the first entry, either the zero entry or the
         // highest used slot, is written without a leading comma, and the second loop continues
         // from where the first stopped.
         int i = keyTable.length;
         int key;
         if (!this.hasZeroValue) {
            while(i-- > 0) {
               if ((key = keyTable[i]) != 0) {
                  buffer.append(key);
                  buffer.append('=');
                  buffer.append(valueTable[i]);
                  break;
               }
            }
         } else {
            buffer.append("0=");
            buffer.append(this.zeroValue);
         }

         while(i-- > 0) {
            if ((key = keyTable[i]) != 0) {
               buffer.append(", ");
               buffer.append(key);
               buffer.append('=');
               buffer.append(valueTable[i]);
            }
         }

         buffer.append(']');
         return buffer.toString();
      }
   }

   /**
    * The two instances are created once and reused; each call runs advance on one and returns it,
    * so a nested loop gets the other instance, while a third overlapping call reuses the one
    * returned two calls before.
    */
   public final Iterator iterator() {
      if (this.keyIterator == null) {
         this.keyIterator = new NodeIterator2(this);
         this.valueIterator = new NodeIterator2(this);
      }

      // Alternates between two cached iterators.
      HashIterator2 iterator;
      if (!(iterator = this.keyIterator).started) {
         iterator.advance();
         this.keyIterator.started = true;
         this.valueIterator.started = false;
         return this.keyIterator;
      } else {
         this.valueIterator.advance();
         this.valueIterator.started = true;
         this.keyIterator.started = false;
         return this.valueIterator;
      }
   }

   // Returns the slot of the key, or -(insertion slot + 1) when it is absent.
   public final int findKeyIndex(int key) {
      int[] keyTable = this.keys;

      int k;
      int p;
      // Probes from the hashed slot, wrapping via mask, until it meets the key or an empty slot;
      // the scan ends because put grows the table before the used slots reach its length.
      for(p = (int)((long)key * -7046029254386353131L >>> this.shift); (k = keyTable[p]) != 0; p = p + 1 & this.mask) {
         if (k == key) {
            return p;
         }
      }

      return -(p + 1);
   }
}
