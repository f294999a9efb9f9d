/*
 * Keeps a set of short keys in an open-addressed table. The inherited byte buffer holds each
 * slot's state and the parallel keys array holds the key. findKey and insertKey start from the
 * same slot and follow the same backward probe sequence, so a key is found along the path it was
 * stored on. Removed slots (state 2) keep that path unbroken for lookups, and insertKey can reuse
 * them; a free slot (state 0) ends every probe. Only header fields go through writeExternal, and
 * their order has to line up with what readExternal and the base class read back.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AbstractShortKeyMap extends ExpandingByteMap {
   public static final long serialVersionUID = 1L;
   /**
    * Sized in allocate to the capacity the base class returns, so key indexes match state indexes.
    */
   public transient short[] keys;
   public short emptyKey = 0;
   public int version = 0;
   /**
    * Set by insertKey: true only when the key went into a free slot; finding the key or reusing a
    * removed slot leaves it false.
    */
   public boolean newlyAdded;

   public AbstractShortKeyMap() {
   }

   public AbstractShortKeyMap(int capacity) {
      super(capacity);
   }

   @Override
   public int allocate(int capacity) {
      capacity = super.allocate(capacity);
      this.keys = new short[capacity];
      return capacity;
   }

   @Override
   public void markUsed(int index) {
      // The key is reset to emptyKey before the base class handles the slot.
      this.keys[index] = this.emptyKey;
      super.markUsed(index);
   }

   // Slot states in buffer: 0 = free, 1 = occupied, 2 = removed.
   public final int findKey(short key) {
      byte[] states = this.buffer;
      short[] keys = this.keys;
      int length = states.length;
      // Masking the sign bit keeps the start index non-negative for negative keys: key -1 widens
      // to 0xFFFFFFFF and becomes 2147483647.
      int hash = key & Integer.MAX_VALUE;
      int index = hash % length;
      byte state = states[index];
      if (state == 0) {
         return -1;
      } else if (state == 1 && keys[index] == key) {
         return index;
      } else {
         int step = CyclicIndex.wrapIndex(keys.length, 2, hash, 1);
         int start = index;

         while (true) {
            // Probes move backward by a fixed step and wrap past zero; coming back to start means
            // the whole cycle was checked.
            index -= step;
            if (index < 0) {
               index += keys.length;
            }

            if ((state = this.buffer[index]) == 0) {
               return -1;
            }

            // State here is 1 or 2, and a removed slot can still hold its old key, so state 2 must
            // not count as a match.
            if (key == this.keys[index] && state != 2) {
               return index;
            }

            if (index == start) {
               return -1;
            }
         }
      }
   }

   /**
    * Returns the slot used for a new key, or -slot - 1 when the key is already present: an
    * existing key at slot 5 gives -6, which callers turn back into 5 as -r - 1.
    */
   public final int insertKey(short key) {
      int step;
      int firstRemoved;
      int current;
      int next;
      byte state;
      int hash = key & Integer.MAX_VALUE;
      byte[] states = this.buffer;
      int start;
      state = states[start = hash % states.length];
      this.newlyAdded = false;
      if (state == 0) {
         this.newlyAdded = true;
         this.putAt(start, key);
         return start;
      } else if (state == 1 && this.keys[start] == key) {
         return -start - 1;
      } else {
         step = CyclicIndex.wrapIndex(this.keys.length, 2, hash, 1);
         firstRemoved = -1;
         current = start;

         while (true) {
            // The first removed slot seen, the start slot included, is remembered as the place to
            // insert if the key proves absent.
            if (state == 2 && firstRemoved == -1) {
               firstRemoved = current;
            }

            next = current - step;
            if (next < 0) {
               next += this.keys.length;
            }

            // A free slot ends the chain, so the key is not stored further on; a removed slot seen
            // earlier is used in preference to this free one.
            if ((state = this.buffer[next]) == 0) {
               if (firstRemoved == -1) {
                  this.newlyAdded = true;
                  this.putAt(next, key);
                  return next;
               }
               break;
            }

            if (state == 1 && this.keys[next] == key) {
               return -next - 1;
            }

            // A full cycle with no free slot leaves only a remembered removed slot to take the
            // key.
            if (next == start) {
               if (firstRemoved == -1) {
                  throw new IllegalStateException("No free or removed slots available. Key set full?!!");
               }
               break;
            }

            current = next;
         }
      }

      this.putAt(firstRemoved, key);
      return firstRemoved;
   }

   public final void putAt(int index, short key) {
      this.keys[index] = key;
      this.buffer[index] = 1;
   }

   public void writeExternal(ObjectOutput output) {
      try {
         output.writeByte(0);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.growthFactor);
         output.writeShort(this.emptyKey);
         output.writeInt(this.version);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput input) {
      try {
         input.readByte();
         super.readExternal(input);
         this.emptyKey = input.readShort();
         this.version = input.readInt();
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The unchecked cast to T lets a checked exception such as IOException leave writeExternal and
    * readExternal without being declared; it always throws, and the callers' throw only satisfies
    * the compiler.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
