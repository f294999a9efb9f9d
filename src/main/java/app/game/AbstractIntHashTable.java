package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An abstract open-addressing hash table with {@code int} keys.
 * 
 * <p>The slot states live in the superclass's {@code buffer} (0 = free, 1 = occupied, 2 = removed);
 * this class keeps the keys in the parallel {@link #keys} array. Values, if any, are kept by subclasses.
 * 
 * <p>Serialization: {@link #writeExternal(java.io.ObjectOutput)} writes two zero bytes, {@code loadFactor},
 * {@code growthFactor}, {@code fillValue} and {@code lastUpdate}. {@link #readExternal(java.io.ObjectInput)}
 * reads one byte, delegates to the superclass and then reads {@code fillValue} and {@code lastUpdate}.
 * 
 * <p>No internal synchronization is performed.
 */
public abstract class AbstractIntHashTable extends ExpandingByteMap {

   public static final long serialVersionUID = 1L;

   /**
    * Value written into the keys array when a slot is marked used by {@link #markUsed(int)}.
    */
   public int fillValue = 0;

   /**
    * Extra long value stored with the table; serialized by
    * {@link #readExternal(java.io.ObjectInput)} / {@link #writeExternal(java.io.ObjectOutput)}.
    */
   public long lastUpdate = 0;

   /**
    * Set by {@link #findSlot(int)}: {@code true} when the key was placed into a free slot,
    * {@code false} otherwise.
    */
   public boolean insertedNew;

   /**
    * The key of each slot. Not serialized.
    */
   public transient int[] keys;

   /**
    * Allocates the superclass storage and a keys array of the same capacity.
    * @return the allocated capacity.
    */
   @Override
   public int allocate(int freeSlots) {

      // Delegate allocation to the superclass, then size the keys array from its result.
      freeSlots = super.allocate(freeSlots);

      // Sized from the capacity the superclass returns, not the request, so keys and buffer stay
      // the same length.
      this.keys = new int[freeSlots];
      return freeSlots;
   }

   /**
    * Marks a slot as used.
    *
    * <p>Writes {@code fillValue} into the keys array at the slot and then calls the base implementation.
    *
    * @param slot The slot index to mark.
    */
   @Override
   public void markUsed(int slot) {
      // The key is written before the base call marks the slot.
      this.keys[slot] = this.fillValue;

      super.markUsed(slot);
   }

   /**
    * Finds the slot of the given key or inserts the key.
    *
    * <p>Contract:
    * <ul>
    *   <li>If the key is already present, returns {@code (-slot - 1)} where {@code slot} is its index.
    *   <li>Otherwise the key is stored into the first removed slot met while probing, or into a free slot,
    *       and that index is returned.
    * </ul>
    *
    * @param key The integer key to locate or insert.
    * @return the slot the key was inserted at, or {@code -slot-1} if the key is already present.
    * @throws IllegalStateException if the table has neither free nor removed slots.
    */
   public final int findSlot(int key) {
      // Clearing the sign bit keeps the modulo non-negative; -1 becomes 2147483647 and
      // Integer.MIN_VALUE becomes 0.
      final int hash = key & 0x7fffffff; // positive hashcode
      byte[] states = this.buffer;
      int index = hash % states.length;

      byte state = states[index];
      // Reset on every call, so the flag reflects only this lookup.
      this.insertedNew = false;

      if (state == 0) {
         // Free slot at the first probe: insert here.
         this.insertedNew = true;
         this.occupySlot(index, key);
         return index;
      }

      // Removed slots (state 2) never match, even if keys still holds their old value.
      if (state == 1 && this.keys[index] == key) {
         // Found directly: the stored key equals the search key.
         return -index - 1;
      }

      // Secondary probing step derived from the hash and the table size.
      final int length = this.keys.length;
      // Probing moves backwards by step and stops on returning to index; if step shares a factor
      // with length, it returns there before visiting every slot.
      final int step = CyclicIndex.wrapIndex(length, 2, hash, 1);
      int firstRemoved = -1;
      int current = index;

      while (true) {
         if (state == 2 && firstRemoved == -1) {
            // Remember the first removed slot to reuse it if the key is not found.
            firstRemoved = current;
         }

         // Move to the next probe position (wraps around).
         int next = current - step;
         if (next < 0) {
            next += length;
         }

         byte nextState = this.buffer[next];

         // A free slot ends the search, meaning the key is absent. A removed slot seen earlier is
         // reused in preference to the free one.
         if (nextState == 0) {
            if (firstRemoved == -1) {
               this.insertedNew = true;
               this.occupySlot(next, key);
               return next;
            }
            break;
         }

         if (nextState == 1 && this.keys[next] == key) {
            // Found existing key - return its negative index encoding.
            return -next - 1;
         }

         // Keep probing until the sequence wraps back to the starting index.
         if (next != index) {
            current = next;
            state = nextState;
            continue;
         }

         // Probed all the way back to the start.
         if (firstRemoved == -1) {
            // Reached only when every probed slot holds another key.
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
         }
         break;
      }

      // insertedNew stays false on this path although the key is newly stored. A non-negative
      // return is what marks an insertion.
      this.occupySlot(firstRemoved, key);
      return firstRemoved;
   }

   /**
    * Stores the key at the given slot and marks the slot as occupied.
    *
    * @param offset The slot index.
    * @param key    The integer key.
    */
   public final void occupySlot(int offset, int key) {
      this.keys[offset] = key;
      // Key is written before the state, and this is the only place here that sets state 1.
      this.buffer[offset] = 1;
   }

   /**
    * Writes the table's header and bookkeeping fields.
    *
    * <p>Writes two zero bytes, {@code loadFactor}, {@code growthFactor}, {@code fillValue} and {@code lastUpdate}.
    */
   public void writeExternal(ObjectOutput out) {
      try {
         // Must stay in step with readExternal, which reads one byte itself and lets the
         // superclass read the rest before fillValue.
         out.writeByte(0);
         out.writeByte(0);
         out.writeFloat(this.loadFactor);
         out.writeFloat(this.growthFactor);
         out.writeInt(this.fillValue);
         // fillValue then lastUpdate, the same order readExternal reads them.
         out.writeLong(this.lastUpdate);
      }
      catch (final Throwable e) {
         // Checked exceptions such as IOException leave unwrapped, since this method declares no
         // throws.
         throw rethrow(e);
      }
   }

   // No thread-safety guarantees - external synchronization required for concurrent use.

   /**
    * Reads the state written by {@link #writeExternal(java.io.ObjectOutput)}.
    *
    * <p>Reads one header byte, lets the superclass read its part and then restores
    * {@code fillValue} and {@code lastUpdate}.
    */
   @Override
   public void readExternal(ObjectInput in) {
      try {
         // Header byte, not used.
         in.readByte();
         super.readExternal(in);

         this.fillValue = in.readInt();
         this.lastUpdate = in.readLong();
      }
      catch (final Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged; the return type
      // only lets callers write throw.
      throw (T) thrown;
   }

}
