/*
 * Open-addressing hash map from int keys to long values, kept as parallel arrays of keys, values
 * and per-slot state bytes (0 empty, 1 full, 2 removed). A lookup starts at key & MAX_VALUE modulo
 * the table length and probes backwards by a step derived from the key. A missing key yields the
 * lastUpdate field. The superclass owns keys, states, size and slot finding, while this class
 * keeps the values array in step on allocate, rehash and markUsed.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntToLongMap extends AbstractIntHashTable {
   public static final long serialVersionUID = 1L;
   public transient long[] values;

   @Override
   public final int allocate(int capacity) {
      int allocated = super.allocate(capacity);
      this.values = new long[allocated];
      return allocated;
   }

   @Override
   public final void rehash(int newCapacity) {
      // The old arrays are held in locals before the fields are replaced, so findSlot, which is
      // called afterwards, returns slots in the new arrays.
      int[] oldKeys = this.keys;
      int index = oldKeys.length;
      long[] oldValues = this.values;
      byte[] oldStates = this.buffer;
      this.keys = new int[newCapacity];
      this.values = new long[newCapacity];
      this.buffer = new byte[newCapacity];

      while(index-- > 0) {
         if (oldStates[index] == 1) {
            int slot = this.findSlot(oldKeys[index]);
            this.values[slot] = oldValues[index];
         }
      }

   }

   public final long get(int key) {
      byte[] states = this.buffer;
      int[] keys = this.keys;
      int length = states.length;
      // Masking the sign bit keeps the modulo non-negative. For key -5 the hash is 2147483643, and
      // with length 13 the first slot is 6.
      int hash = key & Integer.MAX_VALUE;
      int slot = hash % length;
      byte state = states[slot];
      if (state != 0) {
         // A removed slot (2) and a different key in the home slot both fall through to probing;
         // only an empty home slot ends the search at once.
         if (state != 1 || keys[slot] != key) {
            int keyCount = keys.length;
            int probe = CyclicIndex.wrapIndex(keyCount, 2, hash, 1);
            int start = slot;
            int current = slot;
            slot = -1;

            // double hashing: step backwards until an empty slot or a full cycle
            do {
               current -= probe;
               if (current < 0) {
                  current += keyCount;
               }

               byte currentState = this.buffer[current];
               if (currentState == 0) {
                  break;
               }

               if (key == this.keys[current] && currentState != 2) {
                  slot = current;
                  break;
               }
            } while(current != start);
         }
      } else {
         slot = -1;
      }

      // A missing key returns lastUpdate, so a stored value equal to lastUpdate cannot be told
      // apart from an absent key here.
      return slot < 0 ? this.lastUpdate : this.values[slot];
   }

   @Override
   public final void markUsed(int index) {
      this.values[index] = this.lastUpdate;
      super.markUsed(index);
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof IntToLongMap)) {
         return false;
      } else {
         IntToLongMap that;
         // Maps with different sizes are unequal. With equal sizes, every full entry here must
         // match that.get for the same key.
         if ((that = (IntToLongMap)other).size != this.size) {
            return false;
         } else {
            long[] values = this.values;
            byte[] states = this.buffer;
            long noValue = this.lastUpdate;
            long thatNoValue = that.lastUpdate;
            int index = values.length;

            while(index-- > 0) {
               if (states[index] == 1) {
                  long thatValue = that.get(this.keys[index]);
                  long thisValue = values[index];
                  // Values are compared pair by pair.
                  if (thisValue != thatValue) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 0;
      byte[] states = this.buffer;
      int index = this.values.length;

      while(index-- > 0) {
         if (states[index] == 1) {
            // Summing key XOR value-hash over the entries makes the result independent of slot
            // order, so equal maps with different layouts hash alike.
            hash += this.keys[index] ^ NumUtil.hashLong(this.values[index]);
         }
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("{");
      boolean first = true;
      byte[] states = this.buffer;
      int[] keys = this.keys;
      long[] values = this.values;
      int index = keys.length;

      // Entries print from the highest slot down, so the order follows the table layout and not
      // insertion order. An empty map prints {}.
      while(index-- > 0) {
         if (states[index] == 1) {
            int key = keys[index];
            long value = values[index];
            if (first) {
               first = false;
            } else {
               builder.append(", ");
            }

            builder.append(key);
            builder.append("=");
            builder.append(value);
         }
      }

      builder.append("}");
      return builder.toString();
   }

   @Override
   public final void writeExternal(ObjectOutput output) {
      try {
         // The layout is a leading byte 0, the superclass data, the entry count, then a key and a
         // long value for each full slot; readExternal reads them back in the same order.
         output.writeByte(0);
         super.writeExternal(output);
         output.writeInt(this.size);
         int index = this.buffer.length;

         while(index-- > 0) {
            if (this.buffer[index] == 1) {
               output.writeInt(this.keys[index]);
               output.writeLong(this.values[index]);
            }
         }

      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   @Override
   public final void readExternal(ObjectInput input) {
      try {
         input.readByte();
         super.readExternal(input);
         int count = input.readInt();
         this.allocate(count);

         while(count-- > 0) {
            int key = input.readInt();
            long value = input.readLong();
            int slot = this.findSlot(key);
            boolean inserted = true;
            if (slot < 0) {
               // A negative slot means the key is already present, and -slot - 1 recovers its
               // index (-4 gives 3). The value is overwritten and size is not increased.
               slot = -slot - 1;
               long previous = this.values[slot];
               inserted = false;
            }

            this.values[slot] = value;
            if (inserted) {
               this.addElement(this.insertedNew);
            }
         }
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   /**
    * This generic throw lets checked exceptions from the streams pass through without a throws
    * clause; erasure makes the cast unchecked, and the return type lets callers write throw
    * rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
      throw (T) error;
   }
}
