/*
 * Keeps a set of int keys by open addressing over two parallel arrays: the inherited byte buffer
 * holds each slot's state and values holds the key stored in that slot. allocate sizes both arrays
 * to the same capacity, so a slot index is valid in either. findIndex and insertKey probe the same
 * sequence from the same start, so a key inserted by one is found by the other.
 */
package app.game;

import java.util.Arrays;

public abstract class IntKeyMap extends ExpandingByteMap {
   public static final long serialVersionUID = 1L;
   /**
    * Despite its name, this array holds the keys; slot i here pairs with buffer[i].
    */
   public transient int[] values;
   public int noEntryValue;
   /**
    * Set by every insertKey call; true only when the key took a never-used slot, not a reused
    * removed one or an existing entry.
    */
   public boolean changed;

   public IntKeyMap() {
      this.noEntryValue = HashConstants.defaultIntNoEntry;
      // A new int array is already zero-filled, so the fill is needed only when the default
      // no-entry value is non-zero.
      if (HashConstants.defaultIntNoEntry != 0) {
         Arrays.fill(this.values, HashConstants.defaultIntNoEntry);
      }
   }

   public IntKeyMap(int capacity) {
      super(capacity);
      this.noEntryValue = HashConstants.defaultIntNoEntry;
      if (HashConstants.defaultIntNoEntry != 0) {
         Arrays.fill(this.values, HashConstants.defaultIntNoEntry);
      }
   }

   @Override
   public int allocate(int capacity) {
      // The superclass may return a capacity other than the one asked for; values is sized to that
      // returned figure so it matches buffer.
      capacity = super.allocate(capacity);
      this.values = new int[capacity];
      return capacity;
   }

   public final boolean contains(int key) {
      return this.findIndex(key) >= 0;
   }

   @Override
   public void markUsed(int index) {
      // Resets the slot's stored int to noEntryValue before the superclass records the slot state.
      this.values[index] = this.noEntryValue;
      super.markUsed(index);
   }

   // Double-hashing lookup; slot states are 0 = free, 1 = full, 2 = removed.
   public final int findIndex(int key) {
      byte[] states = this.buffer;
      int[] keys = this.values;
      int length = states.length;
      // Clearing the sign bit keeps the hash non-negative, so the modulo always gives a valid
      // slot; key -1 hashes to 2147483647.
      int hash = key & Integer.MAX_VALUE;
      int start;
      if (states[start = hash % length] == 0) {
         return -1;
      } else if (states[start] == 1 && keys[start] == key) {
         return start;
      } else {
         int keyLength = keys.length;
         int step = CyclicIndex.wrapIndex(keyLength, 2, hash, 1);
         int index = start;

         byte state;
         do {
            // The probe walks backwards by the step and wraps past index 0. A free slot ends the
            // search, because an insert would have stopped there.
            index -= step;
            if (index < 0) {
               index += keyLength;
            }

            if ((state = this.buffer[index]) == 0) {
               return -1;
            }

            // A removed slot is skipped even when its old key matches.
            if (key == this.values[index] && state != 2) {
               return index;
            }
         } while (index != start);

         return -1;
      }
   }

   // Returns the slot the key was put in, or -index - 1 if the key is already present.
   public final int insertKey(int key) {
      // Same start as findIndex; with 11 slots, key 25 starts at slot 3, and if key 25 is already
      // there the method returns -3 - 1 = -4.
      int hash = key & Integer.MAX_VALUE;
      byte[] states = this.buffer;
      int start = hash % states.length;
      byte state = states[start];
      this.changed = false;
      if (state == 0) {
         this.changed = true;
         this.setEntry(start, key);
         return start;
      } else if (state == 1 && this.values[start] == key) {
         return -start - 1;
      } else {
         int length = this.values.length;
         int step = CyclicIndex.wrapIndex(length, 2, hash, 1);
         int index = start;
         int firstRemoved = -1;

         do {
            // The first removed slot is remembered, but probing continues so that a copy of the
            // key further along is still detected.
            if (firstRemoved == -1 && state == 2) {
               firstRemoved = index;
            }

            if ((index = index - step) < 0) {
               index += length;
            }

            if ((state = this.buffer[index]) == 0) {
               // Reusing a removed slot leaves changed false; only a free slot sets it.
               if (firstRemoved != -1) {
                  index = firstRemoved;
               } else {
                  this.changed = true;
               }

               this.setEntry(index, key);
               return index;
            }

            if (state == 1 && this.values[index] == key) {
               return -index - 1;
            }
         } while (index != start);

         // After a full cycle with no free slot, a removed slot is the only place left; with none,
         // the table is full.
         if (firstRemoved != -1) {
            this.setEntry(firstRemoved, key);
            return firstRemoved;
         } else {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
         }
      }
   }

   public final void setEntry(int index, int key) {
      this.values[index] = key;
      this.buffer[index] = 1;
   }
}
