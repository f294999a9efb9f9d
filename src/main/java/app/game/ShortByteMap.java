/*
 * Adds a byte array beside the keys of a short-keyed open-addressing hash set, mapping short keys
 * to byte values. The inherited buffer holds each slot's state: 1 marks a live entry, 0 ends a
 * probe, and 2 is passed over while probing. allocate, rehash and markUsed keep byteValues aligned
 * with keys. lookupByte returns the inherited flags byte for an absent key, which equals must
 * therefore double-check. Serialization writes a leading byte, the superclass data, the count and
 * each key-byte pair.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortByteMap extends ShortHashSet {
   public static final long serialVersionUID = 1L;
   /**
    * Transient, so it is restored only through readExternal. byteValues[i] pairs with keys[i].
    */
   public transient byte[] byteValues;

   public ShortByteMap() {
   }

   /**
    * The size argument is not used, and the superclass is given 0.
    */
   public ShortByteMap(int size) {
      super(0);
   }

   @Override
   public final int allocate(int capacity) {
      // The byte array is sized to the capacity the superclass returns, keeping indexes aligned
      // with keys.
      capacity = super.allocate(capacity);
      this.byteValues = new byte[capacity];
      return capacity;
   }

   @Override
   public final void rehash(int newCapacity) {
      // The old arrays are kept so that each live entry can be reinserted into fresh arrays of
      // newCapacity.
      short[] oldKeys = this.keys;
      byte[] oldValues = this.byteValues;
      byte[] oldStates = this.buffer;
      this.keys = new short[newCapacity];
      this.byteValues = new byte[newCapacity];
      this.buffer = new byte[newCapacity];
      int i = oldKeys.length;

      while(i-- > 0) {
         if(oldStates[i] == 1) {
            int position = this.insertSlot(oldKeys[i]);
            // The value moves with its key to the slot insertSlot chose.
            this.byteValues[position] = oldValues[i];
         }
      }

   }

   // Open-addressing lookup; yields the no-entry value when the key is absent.
   public final byte lookupByte(short key) {
      byte[] states = this.buffer;
      short[] keys = this.keys;
      int length = states.length;
      int hash;
      int index;
      byte state;
      // The hash drops the sign bit, so negative keys still give a non-negative index. For
      // example, key 25 with length 11 starts at slot 3, and key -1 becomes 2147483647, which
      // starts at slot 1.
      if((state = states[index = (hash = key & Integer.MAX_VALUE) % length]) != 0) {
         // The first slot is a hit only if it is live and holds this key. Otherwise the probe
         // continues.
         if(state != 1 || keys[index] != key) {
            int len = keys.length;
            int step = CyclicIndex.wrapIndex(len, 2, hash, 1);
            int ix = index;

            do {
               // Probing steps backwards by step, wrapping below zero by adding len. It gives up
               // on returning to the start slot.
               if((ix -= step) < 0) {
                  ix += len;
               }

               byte probeState;
               // An empty slot means the key was never placed further along, so the search stops.
               if((probeState = this.buffer[ix]) == 0) {
                  break;
               }

               // A matching key counts only if its slot is not in state 2.
               if(key == this.keys[ix] && probeState != 2) {
                  return this.byteValues[ix];
               }
            } while(ix != index);

            // Marks the key as not found after a full probe.
            index = -1;
         }
      } else {
         index = -1;
      }

      // flags serves as the value for absent keys.
      return index < 0?this.flags:this.byteValues[index];
   }

   @Override
   public final void markUsed(int position) {
      // The freed slot's value is reset to flags before the superclass updates its state.
      this.byteValues[position] = this.flags;
      super.markUsed(position);
   }

   @Override
   public final boolean equals(Object other) {
      ShortByteMap otherMap;
      if(!(other instanceof ShortByteMap)) {
         return false;
      } else if((otherMap = (ShortByteMap)other).size != this.size) {
         return false;
      } else {
         byte[] values = this.byteValues;
         byte[] states = this.buffer;
         byte nullVal = this.flags;
         byte otherNullVal = otherMap.flags;
         int numValues = values.length;

         while(numValues-- > 0) {
            if(states[numValues] == 1) {
               // Absent keys come back as the other map's flags, so that result is checked
               // against the other map's live keys.
               byte otherValue = otherMap.lookupByte(this.keys[numValues]);
               byte myValue;
               if((myValue = values[numValues]) != otherValue || (otherValue == otherNullVal && !otherMap.hasKey(this.keys[numValues]))) {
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
      int v = this.byteValues.length;

      while(true) {
         do {
            if(v-- <= 0) {
               return result;
            }
         } while(states[v] != 1);

         // Summing over live slots is independent of slot order, so equal maps hash the same
         // however they are laid out.
         result += this.keys[v] ^ this.byteValues[v];
      }
   }

   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder("{");
      boolean first = true;
      byte[] states = this.buffer;
      short[] keys = this.keys;
      byte[] values = this.byteValues;
      // Walks from the last slot down, so entries print in table order.
      int i = keys.length;

      while(i-- > 0) {
         if(states[i] == 1) {
            short key = keys[i];
            byte value = values[i];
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
               out.writeShort(this.keys[i]);
               out.writeByte(this.byteValues[i]);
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
            short key = in.readShort();
            byte value = in.readByte();
            boolean isNew = true;
            int position;
            // A negative result means the key is already present, and -position - 1 recovers its
            // slot. The incoming byte then overwrites the old one.
            if((position = this.insertSlot(key)) < 0) {
               position = -position - 1;
               byte oldValue = this.byteValues[position];
               isNew = false;
            }

            this.byteValues[position] = value;
            if(isNew) {
               // Only a newly added key calls addElement.
               this.addElement(this.rehashed);
            }
         }
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   public final void forEachEntry(SlotRecorder tracker) {
      byte[] states = this.buffer;
      short[] keys = this.keys;
      byte[] values = this.byteValues;
      int i = keys.length;

      while(i-- > 0) {
         // The walk stops as soon as recordSlot returns false, so the callback can end it early.
         // The value is passed before the key.
         if(states[i] == 1 && !tracker.recordSlot(values[i], keys[i])) {
            break;
         }
      }

   }

   // Rethrows any exception unchecked, since the overridden methods declare none.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
