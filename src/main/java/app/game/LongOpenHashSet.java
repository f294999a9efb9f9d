/*
 * Open-addressing hash set of long keys. It is built on the superclass's byte state array, where 0
 * means free, 1 means the slot holds a key and 2 means the key was removed. Lookups and inserts
 * start at hash mod table size and step downward by a second hash-derived stride, wrapping at
 * zero. insert returns the slot it used, or -index-1 for a key already present. newlyAdded is set
 * when the key lands in a free slot.
 */
package app.game;

import java.util.Arrays;

public abstract class LongOpenHashSet extends ExpandingByteMap {
   public static final long serialVersionUID = 1L;
   /**
    * Parallel to buffer: keys[i] counts only where buffer[i] is 1.
    */
   public transient long[] keys;
   public long noEntryValue;
   public boolean newlyAdded;

   public LongOpenHashSet() {
      long defaultValue = HashConstants.defaultIntNoEntry;
      this.noEntryValue = defaultValue;
      if(defaultValue != 0L) {
         Arrays.fill(this.keys, this.noEntryValue);
      }

   }

   @Override
   public int allocate(int initialCapacity) {
      int capacity = super.allocate(initialCapacity);
      // Sized to the capacity the superclass chose, so key indices line up with the state array.
      this.keys = new long[capacity];
      return capacity;
   }

   @Override
   public void markUsed(int index) {
      long value = this.noEntryValue;
      this.keys[index] = value;
      super.markUsed(index);
   }

   public final int indexOfKey(long key) {
      byte[] states = this.buffer;
      long[] storedKeys = this.keys;
      int length = states.length;
      // Clearing the sign bit keeps hash % length from being negative.
      int hash = NumUtil.hashLong(key) & 0x7fffffff;
      int index = hash % length;
      byte state = states[index];
      if(state == 0) {
         return -1;
      }
      if(state == 1 && storedKeys[index] == key) {
         return index;
      }
      int keyCount = this.keys.length;
      // secondary hash gives the probe step
      int step = CyclicIndex.wrapIndex(keyCount, 2, hash, 1);
      int probe = index;
      do {
         // Probing walks downward by step and wraps to the top of the table. It ends at a free
         // slot or on returning to the start index.
         if((probe -= step) < 0) {
            probe += keyCount;
         }
         byte probeState = this.buffer[probe];
         if(probeState == 0) {
            break;
         }
         // Removed slots (state 2) are skipped without ending the search, because the key may lie
         // further along the probe path.
         if(key == this.keys[probe] && probeState != 2) {
            return probe;
         }
      } while(probe != index);
      return -1;
   }

   public final int insert(long key) {
      int hash = NumUtil.hashLong(key) & 0x7fffffff;
      byte[] states = this.buffer;
      int index = hash % states.length;
      byte state = states[index];
      this.newlyAdded = false;
      if(state == 0) {
         this.newlyAdded = true;
         this.putAt(index, key);
         return index;
      }
      if(state == 1 && this.keys[index] == key) {
         // A key already present is returned as -index-1, so slot 0 still gives a negative value;
         // for example, a key found at 5 returns -6.
         return -index - 1;
      }
      int keyCount = this.keys.length;
      int step = CyclicIndex.wrapIndex(keyCount, 2, hash, 1);
      // first slot marked as removed, reused when the key is absent
      int removedSlot = -1;
      int probe = index;
      while(true) {
         // When the start slot itself is a removed slot, it becomes the reuse candidate on the
         // first pass.
         if(state == 2 && removedSlot == -1) {
            removedSlot = probe;
         }
         int next;
         if((next = probe - step) < 0) {
            next += keyCount;
         }
         byte nextState = this.buffer[next];
         if(nextState == 0) {
            // A free slot proves the key is absent. The key goes into the first removed slot seen
            // if there was one, or else here.
            if(removedSlot == -1) {
               this.newlyAdded = true;
               this.putAt(next, key);
               return next;
            }
            break;
         }
         if(nextState == 1 && this.keys[next] == key) {
            return -next - 1;
         }
         // Only a full cycle back to the start index without any free slot falls through to the
         // checks below.
         if(next != index) {
            probe = next;
            state = nextState;
            continue;
         }
         if(removedSlot == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
         }
         break;
      }
      this.putAt(removedSlot, key);
      return removedSlot;
   }

   /**
    * Writes the key and marks the slot occupied without checking its previous state.
    */
   public final void putAt(int index, long key) {
      this.keys[index] = key;
      this.buffer[index] = 1;
   }
}
