/*
 * Stores float values under short keys. allocate and rehash keep values3 the same length as the
 * parent's key and state arrays. getValue probes these arrays for a key and returns scale when the
 * key is absent, and markUsed resets a slot to scale. equals, hashCode, toString and the external
 * form visit only occupied slots, and readExternal must read in the order writeExternal writes: a
 * zero byte, the parent's data, the count, then key and float pairs.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Short-to-float map built on the parent's open-addressing table. Keys are in keys, slot states
 * in buffer and floats in values3, as parallel arrays of equal length.
 */
public final class FloatMap extends ShortKeyHashMap
{
   public transient float[] values3;
   public static final long serialVersionUID = 1L;

   @Override
   public final int allocate(int capacity)
   {
      // values3 is sized by the capacity the parent returns, not the one requested, so the arrays
      // stay parallel.
      this.values3 = new float[capacity = super.allocate(capacity)];
      return capacity;
   }

   @Override
   public final void rehash(int capacity)
   {
      short[] oldKeys = this.keys;
      int index = oldKeys.length;
      float[] oldValues = this.values3;
      byte[] oldStates = this.buffer;
      this.keys = new short[capacity];
      this.values3 = new float[capacity];
      this.buffer = new byte[capacity];

      // Only occupied slots are carried over, so removed slots (state 2) are dropped; each float
      // goes to the slot findSlot gives for its key in the new arrays.
      while (index-- > 0)
      {
         if (oldStates[index] == 1)
         {
            int slot = this.findSlot(oldKeys[index]);
            this.values3[slot] = oldValues[index];
         }
      }

   }

   // Open addressing with double hashing; slot states: 0 empty, 1 occupied, 2 removed.
   public final float getValue(short key)
   {
      byte[] states = this.buffer;
      short[] keys = this.keys;
      int length = states.length;
      // Masking keeps the hash non-negative for negative keys: key -1 becomes 2147483647, which
      // modulo a length of 13 gives index 10.
      int hash = key & Integer.MAX_VALUE;
      int index = hash % length;
      byte state;
      if ((state = states[index]) != 0)
      {
         // A direct hit needs an occupied slot holding the same key; another key, or a removed
         // slot holding this key, starts probing.
         if (state != 1 || keys[index] != key)
         {
            int size = keys.length;
            int step = CyclicIndex.wrapIndex(size, 2, hash, 1);
            int probe = index;

            do
            {
               // Probes step backwards and wrap by adding the table size; for example, probe 2
               // with step 5 in a table of 13 moves to 10.
               if ((probe -= step) < 0)
               {
                  probe += size;
               }

               byte probeState;
               // An empty slot ends the chain, so the key cannot lie further along it.
               if ((probeState = this.buffer[probe]) == 0)
               {
                  break;
               }

               if (key == this.keys[probe] && probeState != 2)
               {
                  return this.values3[probe];
               }
            }
            while (probe != index);

            // Reached after an empty slot, or after wrapping back to the start slot: the key is
            // absent.
            index = -1;
         }
      }
      else
      {
         index = -1;
      }

      // scale is the value returned for missing keys, so here a stored value equal to scale looks
      // the same as an absent key.
      return index < 0 ? super.scale : this.values3[index];
   }

   @Override
   public final void markUsed(int index)
   {
      // The slot's float is set to the missing-key value before the parent's own handling of the
      // slot runs.
      this.values3[index] = super.scale;
      super.markUsed(index);
   }

   @Override
   public final boolean equals(Object other)
   {
      if (!(other instanceof FloatMap))
      {
         return false;
      }
      else
      {
         FloatMap that;
         // Different sizes end the check early; otherwise each occupied entry here must find an
         // equal float in the other map.
         if ((that = (FloatMap)other).size != super.size)
         {
            return false;
         }

         float[] floats = this.values3;
         byte[] states = this.buffer;
         float noValue = super.scale;
         float otherNoValue = that.scale;
         int index = floats.length;

         while (index-- > 0)
         {
            if (states[index] == 1)
            {
               // For a key the other map lacks, getValue returns that.scale, and the comparison
               // runs against that value; because != is used, a NaN value never matches.
               float theirs = that.getValue(this.keys[index]);
               float ours;
               // Values are compared pair by pair.
               if ((ours = floats[index]) != theirs)
               {
                  return false;
               }
            }
         }

         return true;
      }
   }

   @Override
   public final int hashCode()
   {
      int hash = 0;
      byte[] states = this.buffer;
      int index = this.values3.length;

      while (index-- > 0)
      {
         if (states[index] == 1)
         {
            short key = this.keys[index];
            float value = this.values3[index];
            assert !Float.isNaN(value) : "Values of NaN are not supported.";
            // Summing makes the result independent of slot order, so maps with the same pairs hash
            // alike at any capacity; NaN is excluded because a map holding it would not equal
            // itself.
            hash += key ^ Float.floatToIntBits(value * 6.6360896E8F);
         }
      }

      return hash;
   }

   @Override
   public final String toString()
   {
      StringBuilder builder = new StringBuilder("{");
      boolean first = true;
      byte[] states = this.buffer;
      short[] keys = this.keys;
      float[] floats = this.values3;
      int index = keys.length;

      // Slots are walked from the highest index down, so the text follows slot order rather than
      // key order, e.g. {7=0.5, 3=1.25}.
      while (index-- > 0)
      {
         if (states[index] == 1)
         {
            short key = keys[index];
            float value = floats[index];
            if (first)
            {
               first = false;
            }
            else
            {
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
   public final void writeExternal(ObjectOutput output)
   {
      try
      {
         // A single zero byte comes first; readExternal reads and discards one byte in the same
         // place.
         output.writeByte(0);
         super.writeExternal(output);
         // This count tells readExternal how many key and float pairs follow.
         output.writeInt(super.size);
         int index = this.buffer.length;

         while (index-- > 0)
         {
            if (this.buffer[index] == 1)
            {
               output.writeShort(this.keys[index]);
               output.writeFloat(this.values3[index]);
            }
         }

      }
      catch (Throwable thrown)
      {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void readExternal(ObjectInput input)
   {
      try
      {
         input.readByte();
         super.readExternal(input);
         int count;
         // Storage is allocated from the stored count before any pairs are read.
         this.allocate(count = input.readInt());

         while (count-- > 0)
         {
            short key = input.readShort();
            float value = input.readFloat();
            int slot = this.findSlot(key);
            boolean inserted = true;
            // A negative result from findSlot means the key is already at slot -slot - 1 (for
            // example, -4 means slot 3); its float is overwritten and the size does not grow.
            if (slot < 0)
            {
               slot = -slot - 1;
               float previous = this.values3[slot];
               inserted = false;
            }

            this.values3[slot] = value;
            if (inserted)
            {
               this.addElement(super.inserted);
            }
         }

      }
      catch (Throwable thrown)
      {
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The unchecked cast to T lets checked exceptions such as IOException leave writeExternal
      // and readExternal without being declared or wrapped.
      throw (T)thrown;
   }
}
