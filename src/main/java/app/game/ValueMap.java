package app.game;

import java.util.Arrays;

/** A hash map of object keys to values on SentinelList's open hash: the value of slot i is values[i]. */
public class ValueMap extends SentinelList {
   public transient Object[] values;

   public ValueMap() {
   }

   public ValueMap(int initialCapacity) {
      super(initialCapacity);
   }

   @Override
   public int allocate(int requested) {
      int capacity = super.allocate(requested);
      this.values = new Object[capacity];
      return capacity;
   }

   @Override
   public void rehash(int newCapacity) {
      Object[] oldKeys = this.keys;
      Object[] oldValues = this.values;
      this.keys = new Object[newCapacity];
      Arrays.fill(this.keys, FREE);
      this.elements = this.keys;
      this.values = new Object[newCapacity];
      for (int i = oldKeys.length; i-- > 0;) {
         Object key = oldKeys[i];
         if (key != FREE && key != REMOVED) {
            int index = this.insertionIndex(key);
            if (index < 0) {
               throw this.buildKeyError(this.keys[-index - 1], "", key);
            }
            this.values[index] = oldValues[i];
         }
      }
   }

   /** Stores the value under the key; returns the value it replaced, or null. */
   public final Object put(Object key, Object value) {
      return this.setAt(this.insertionIndex(key), value);
   }

   public final Object get(Object key) {
      int index = this.indexOf(key);
      return index < 0 ? null : this.values[index];
   }

   public final Object remove(Object key) {
      int index = this.indexOf(key);
      if (index < 0) {
         return null;
      }
      Object previous = this.values[index];
      this.removeAt(index);
      return previous;
   }

   @Override
   public void removeAt(int index) {
      this.values[index] = null;
      super.removeAt(index);
   }

   public final boolean containsValue(Object value) {
      Object[] keys = this.keys;
      Object[] values = this.values;
      for (int i = values.length; i-- > 0;) {
         if (keys[i] != FREE && keys[i] != REMOVED && equalValues(values[i], value)) {
            return true;
         }
      }
      return false;
   }

   /** The slot of the key, or -1. */
   public final int indexOfKey(Object key) {
      return this.indexOf(key);
   }

   /** Puts the key in a slot and returns what insertionIndex returns; setAt then stores its value. */
   public final int slotOf(Object key) {
      return this.insertionIndex(key);
   }

   /**
    * Stores the value in the slot slotOf (insertionIndex) gave: a negative slot is a key already
    * present, whose value is replaced and returned; otherwise the map grows by one.
    */
   public final Object setAt(int index, Object value) {
      if (index < 0) {
         index = -index - 1;
         Object previous = this.values[index];
         this.values[index] = value;
         return previous;
      }
      this.values[index] = value;
      this.addElement(this.freeSlotUsed);
      return null;
   }

   @Override
   public void clear() {
      super.clear();
      Arrays.fill(this.keys, FREE);
      Arrays.fill(this.values, null);
   }
}
