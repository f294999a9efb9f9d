package app.game;

/**
 * The key-hold durations that KeyHandler3 records by release time (ms), for StatsPacket: an
 * open-addressing table from long keys to int values. flags marks each slot: 0 free, 1 holding a
 * key, 2 freed by removeAt. Inserting takes two steps: locate places the key (or finds it), and
 * advance counts it once its value is stored. Callers lock the table themselves.
 */
public final class ValueSlotMap {
   public long[] keys;
   public int[] valueSlots;
   public byte[] flags;
   public int size;
   /** The slot that locate placed its last new key in. */
   public int cursor;
   /** Set by a caller while it removes entries during its own walk over the slots. */
   public boolean removing;
   /** The value of a key the table does not hold. */
   public final int noValue = 0;
   /** Slots that are not free: keys and freed slots. */
   private int used;

   public ValueSlotMap() {
      keys = new long[16];
      valueSlots = new int[16];
      flags = new byte[16];
   }

   public int size() {
      return size;
   }

   public int capacity() {
      return keys.length;
   }

   private int start(long key) {
      long h = key * 0x9E3779B97F4A7C15L;
      return Math.floorMod((int) (h ^ (h >>> 32)), keys.length);
   }

   /**
    * The slot of key: -(slot + 1) when the table holds it already; else the slot where it is now
    * placed (with noValue, kept in cursor), which advance then counts.
    */
   public int locate(long key) {
      int free = -1;
      for (int i = start(key), n = 0; n < keys.length; i = (i + 1) % keys.length, n++) {
         if (flags[i] == 1) {
            if (keys[i] == key) {
               return -i - 1;
            }
         } else if (flags[i] == 2) {
            if (free < 0) {
               free = i;
            }
         } else {
            if (free < 0) {
               free = i;
               used++;
            }
            break;
         }
      }
      keys[free] = key;
      valueSlots[free] = noValue;
      flags[free] = 1;
      return cursor = free;
   }

   /** Counts the key that locate placed at slot; the table doubles once it is half used. */
   public void advance(int slot) {
      size++;
      if (used * 2 > keys.length) {
         long[] oldKeys = keys;
         int[] oldValues = valueSlots;
         byte[] oldFlags = flags;
         keys = new long[oldKeys.length * 2];
         valueSlots = new int[keys.length];
         flags = new byte[keys.length];
         used = 0;
         for (int i = 0; i < oldKeys.length; i++) {
            if (oldFlags[i] == 1) {
               valueSlots[locate(oldKeys[i])] = oldValues[i];
            }
         }
      }
   }

   /** The slot holding key, or -1. */
   public int indexOf(long key) {
      for (int i = start(key), n = 0; n < keys.length && flags[i] != 0; i = (i + 1) % keys.length, n++) {
         if (flags[i] == 1 && keys[i] == key) {
            return i;
         }
      }
      return -1;
   }

   public void removeAt(int slot) {
      flags[slot] = 2;
      size--;
   }
}
