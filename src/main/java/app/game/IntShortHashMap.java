package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntShortHashMap extends AbstractPrimitiveSet {
   public static final long serialVersionUID = 1L;
   public transient short[] s;

   @Override
   public final int allocate(int capacity) {
      // s is sized to the capacity the superclass actually chose, not the one requested, so it
      // stays parallel to the keys.
      int allocated = super.allocate(capacity);
      this.s = new short[allocated];
      return allocated;
   }

   @Override
   public final void rehash(int newCapacity) {
      int[] oldKeys;
      int length = (oldKeys = super.keys).length;
      short[] oldValues = this.s;
      byte[] oldUsed = super.buffer;
      super.keys = new int[newCapacity];
      this.s = new short[newCapacity];
      super.buffer = new byte[newCapacity];

      // Walks the old slots and reinserts only those marked 1, so free slots are not carried over.
      // Each value is copied to the index that insertKey gives in the new arrays.
      while (length-- > 0) {
         if (oldUsed[length] == 1) {
            int index = this.insertKey(oldKeys[length]);
            this.s[index] = oldValues[length];
         }
      }
   }

   @Override
   public final void markUsed(int index) {
      // Resets the slot's value to missingValue before the superclass updates its own state for
      // that index.
      this.s[index] = super.missingValue;
      super.markUsed(index);
   }

   public final boolean containsKey(int key) {
      return this.findIndex(key) >= 0;
   }

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof IntShortHashMap)) {
         return false;
      }
      IntShortHashMap other;
      // Maps of different sizes cannot be equal, which also lets the loop below check in one
      // direction only.
      if ((other = (IntShortHashMap)object).size != super.size) {
         return false;
      }
      short[] values = this.s;
      byte[] used = super.buffer;
      short missing = super.missingValue;
      short otherMissing = other.missingValue;
      int length = values.length;

      while (length-- > 0) {
         if (used[length] == 1) {
            int index;
            short otherValue;
            if ((index = other.findIndex(super.keys[length])) < 0) {
               otherValue = other.missingValue;
            } else {
               otherValue = other.s[index];
            }
            short value;
            // A key absent from the other map gives a negative index, which fails the match even
            // if its value equals missingValue.
            if ((value = values[length]) != otherValue || index < 0) {
               return false;
            }
         }
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = 0;
      byte[] used = super.buffer;
      int length = this.s.length;

      while (length-- > 0) {
         if (used[length] == 1) {
            // Sums key XOR value over used slots, so the result does not depend on slot order. For
            // example, key 5 with value 3 adds 6.
            hash += super.keys[length] ^ this.s[length];
         }
      }
      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("{");
      boolean first = true;
      byte[] used = super.buffer;
      int[] keys = super.keys;
      short[] values = this.s;
      // Slots are visited from last to first, so the printed order follows the table layout, not
      // insertion order.
      int length = keys.length;

      while (length-- > 0) {
         if (used[length] == 1) {
            int key = keys[length];
            short value = values[length];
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
         // A leading 0 byte that readExternal reads and discards.
         output.writeByte(0);
         super.writeExternal(output);
         output.writeInt(super.size);
         int length = super.buffer.length;

         while (length-- > 0) {
            if (super.buffer[length] == 1) {
               output.writeInt(super.keys[length]);
               output.writeShort(this.s[length]);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void readExternal(ObjectInput input) {
      try {
         input.readByte();
         super.readExternal(input);
         int count = input.readInt();
         // The table is sized for the stored count before the entries are re-put.
         this.allocate(count);

         while (count-- > 0) {
            this.put(input.readInt(), input.readShort());
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final void put(int key, short value) {
      int index;
      // insertKey gives a negative result for a key that already exists. Then -index - 1 recovers
      // its slot, so -4 becomes 3. Only new keys go through addElement.
      int slot = index = this.insertKey(key);
      boolean isNew = true;
      if (slot < 0) {
         index = -index - 1;
         short previous = this.s[index];
         isNew = false;
      }

      this.s[index] = value;
      if (isNew) {
         this.addElement(super.newlyAdded);
      }

   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
