package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open hash of object keys with double hashing. A slot holds a key, FREE (never used) or REMOVED.
 */
public abstract class HashBase extends PrimitiveHashSet {
   public static final long serialVersionUID = 1L;
   public static final Object FREE = new Object();
   public static final Object REMOVED = new Object();

   public transient Object[] keys;
   /** True if the last insertionIndex call stored the key in a FREE slot. */
   public boolean freeSlotUsed;

   public HashBase() {
   }

   public HashBase(int initialCapacity) {
      super(initialCapacity);
   }

   public static boolean equalValues(Object a, Object b) {
      return a == b || (a != null && a.equals(b));
   }

   @Override
   public int capacity() {
      return keys.length;
   }

   @Override
   public int allocate(int requested) {
      int[] primes = PrimeTable.PRIMES;
      int position = Arrays.binarySearch(primes, requested);
      int capacity = primes[position < 0 ? -position - 1 : position];
      threshold = Math.min(capacity - 1, (int) (capacity * loadFactor));
      freeSlots = capacity - size;
      keys = new Object[capacity];
      Arrays.fill(keys, FREE);
      return capacity;
   }

   /** The slot holding key, or -1. */
   public int indexOf(Object key) {
      Object[] keys = this.keys;
      int length = keys.length;
      int hash = (key == null ? 0 : key.hashCode()) & Integer.MAX_VALUE;
      int index = hash % length;
      int start = index;
      int step = CyclicIndex.wrapIndex(length, 2, hash, 1);
      while (true) {
         Object cur = keys[index];
         if (cur == FREE) return -1;
         if (cur != REMOVED && equalValues(cur, key)) return index;
         if ((index -= step) < 0) index += length;
         if (index == start) return -1;
      }
   }

   /**
    * Stores key in a slot and returns it, or returns -slot-1 when an equal key is already there.
    * The first REMOVED slot on the probe path is reused.
    */
   public int insertionIndex(Object key) {
      freeSlotUsed = false;
      Object[] keys = this.keys;
      int length = keys.length;
      int hash = (key == null ? 0 : key.hashCode()) & Integer.MAX_VALUE;
      int index = hash % length;
      int start = index;
      int step = CyclicIndex.wrapIndex(length, 2, hash, 1);
      int firstRemoved = -1;
      while (true) {
         Object cur = keys[index];
         if (cur == FREE) {
            if (firstRemoved == -1) {
               freeSlotUsed = true;
               keys[index] = key;
               return index;
            }
            break;
         }
         if (cur == REMOVED) {
            if (firstRemoved == -1) firstRemoved = index;
         } else if (equalValues(cur, key)) {
            return -index - 1;
         }
         if ((index -= step) < 0) index += length;
         if (index == start) {
            if (firstRemoved != -1) break;
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
         }
      }
      keys[firstRemoved] = key;
      return firstRemoved;
   }

   public void removeAt(int index) {
      keys[index] = REMOVED;
      size--;
   }

   /** The error for two keys that are equal but were stored apart (a broken equals/hashCode). */
   public final RuntimeException buildKeyError(Object existing, String extra, Object key) {
      return new IllegalArgumentException("Equal keys stored twice: " + existing + " (" + (existing == null ? 0 : existing.hashCode())
            + ") and " + key + " (" + (key == null ? 0 : key.hashCode()) + ")" + extra);
   }

   @Override
   public void writeExternal(ObjectOutput out) {
      try {
         out.writeByte(0);
         out.writeByte(0);
         out.writeFloat(this.loadFactor);
         out.writeFloat(this.growthFactor);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput in) {
      try {
         in.readByte();
         super.readExternal(in);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
