/*
 * Adds an int array beside the keys of a long-keyed open-addressing hash set, so each slot holds a
 * value paired with its key. The inherited buffer gives each slot's state, and only state 1 counts
 * as a live entry in every walk below. allocate, rehash and markUsed keep values the same length
 * as keys and index-aligned with them. Serialization writes a leading byte, the superclass data,
 * the entry count and then each live key-value pair.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class LongIntMap extends LongHashSet {
   public static final long serialVersionUID = 1L;
   /**
    * Transient, so it is written and rebuilt only by writeExternal and readExternal. values[i]
    * belongs to keys[i].
    */
   public transient int[] values;

   @Override
   public final int allocate(int capacity) {
      // The values array is sized to the capacity the superclass returns, not the one requested,
      // so indexes stay aligned with keys.
      capacity = super.allocate(capacity);
      this.values = new int[capacity];
      return capacity;
   }

   @Override
   public final void rehash(int newCapacity) {
      // The old arrays are kept so that each live entry can be reinserted into fresh arrays of
      // newCapacity. addOrFind recomputes each key's position for the new length.
      long[] oldKeys = this.keys;
      int[] oldValues = this.values;
      byte[] oldStates = this.buffer;
      this.keys = new long[newCapacity];
      this.values = new int[newCapacity];
      this.buffer = new byte[newCapacity];
      int i = oldKeys.length;

      while(i-- > 0) {
         if(oldStates[i] == 1) {
            int position = this.addOrFind(oldKeys[i]);
            // The value follows its key to the new position, keeping the pair together.
            this.values[position] = oldValues[i];
         }
      }

   }

   @Override
   public final void markUsed(int position) {
      // The freed slot's value is reset to noEntryValue before the superclass updates the slot
      // state.
      this.values[position] = this.noEntryValue;
      super.markUsed(position);
   }

   /**
    * The sizes must match, and then each live key is looked up in the other map. It must be there
    * with the same value.
    */
   @Override
   public final boolean equals(Object other) {
      LongIntMap otherMap;
      if(!(other instanceof LongIntMap)) {
         return false;
      } else if((otherMap = (LongIntMap)other).size != this.size) {
         return false;
      } else {
         int[] values = this.values;
         byte[] states = this.buffer;
         int nullVal = this.noEntryValue;
         int otherNullVal = otherMap.noEntryValue;
         int numValues = values.length;

         while(numValues-- > 0) {
            if(states[numValues] == 1) {
               int pos;
               int otherValue;
               // A negative position means the other map lacks the key. otherValue then falls back
               // to that map's noEntryValue.
               if((pos = otherMap.indexOf(this.keys[numValues])) < 0) {
                  otherValue = otherMap.noEntryValue;
               } else {
                  otherValue = otherMap.values[pos];
               }

               int myValue;
               // The pos check is needed because the fallback can match. For example, if this map
               // holds key 5 with value 0, the other lacks key 5 and its noEntryValue is 0, the
               // values compare equal but the maps must not.
               if((myValue = values[numValues]) != otherValue || pos < 0) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = 0;
      byte[] states = this.buffer;
      int v = this.values.length;

      while(true) {
         do {
            if(v-- <= 0) {
               return result;
            }
         } while(states[v] != 1);

         // Summing over live slots is independent of slot order, so equal maps placed differently
         // hash the same.
         result += NumUtil.hashLong(this.keys[v]) ^ this.values[v];
      }
   }

   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder("{");
      boolean first = true;
      byte[] states = this.buffer;
      long[] keys = this.keys;
      int[] values = this.values;
      // Walks from the last slot down, so entries print in table order, not insertion order.
      int i = keys.length;

      while(i-- > 0) {
         if(states[i] == 1) {
            long key = keys[i];
            int value = values[i];
            if(first) {
               first = false;
            } else {
               result.append(", ");
            }

            result.append(key).append("=").append(value);
         }
      }

      result.append("}");
      return result.toString();
   }

   @Override
   public final void writeExternal(ObjectOutput out) {
      try {
         // readExternal reads this leading byte and discards it.
         out.writeByte(0);
         super.writeExternal(out);
         out.writeInt(this.size);
         int i = this.buffer.length;

         while(i-- > 0) {
            if(this.buffer[i] == 1) {
               out.writeLong(this.keys[i]);
               out.writeInt(this.values[i]);
            }
         }
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public final void readExternal(ObjectInput in) {
      try {
         in.readByte();
         super.readExternal(in);
         int count;
         // Storage is allocated for the stored count before any pair is reinserted.
         this.allocate(count = in.readInt());

         while(count-- > 0) {
            long key = in.readLong();
            int value = in.readInt();
            boolean isNew = true;
            int position;
            // A negative result means the key is already present, and -position - 1 recovers its
            // slot. The incoming value then overwrites the old one.
            if((position = this.addOrFind(key)) < 0) {
               position = -position - 1;
               int oldValue = this.values[position];
               isNew = false;
            }

            this.values[position] = value;
            if(isNew) {
               // Only a newly added key calls addElement. A repeated key just has its value
               // replaced.
               this.addElement(this.added);
            }
         }
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows any exception unchecked, since the overridden methods declare none.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
