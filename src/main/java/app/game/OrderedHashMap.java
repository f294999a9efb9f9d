/*
 * Wraps ObjectHashMap and keeps an order list of keys by first insertion. put appends only new
 * keys, and remove, removeAt and clear update the list alongside the map. buildString walks that
 * list. keys, values and entries each hand out one of two cached iterators in turn.
 */
package app.game;

import java.util.Iterator;

public final class OrderedHashMap extends ObjectHashMap {
   public final ObjectList order;

   public OrderedHashMap() {
      this.order = new ObjectList();
   }

   public OrderedHashMap(int capacity) {
      super(capacity);
      this.order = new ObjectList(capacity);
   }

   public OrderedHashMap(int capacity, float loadFactor) {
      super(capacity, loadFactor);
      this.order = new ObjectList(capacity);
   }

   /**
    * The copy takes its own order list built from the other map's, so later changes to either
    * map's order do not affect the other.
    */
   public OrderedHashMap(OrderedHashMap other) {
      super(other);
      this.order = new ObjectList(other.order);
   }

   @Override
   public final Object put(Object key, Object value) {
      int index;
      // findSlot returns the slot of an existing key, or -(slot+1) for a free slot; -4 means slot
      // 3. Replacing a value leaves the key's order position unchanged.
      if ((index = this.findSlot(key)) >= 0) {
         Object[] valueTable = this.values;
         Object old = valueTable[index];
         valueTable[index] = value;
         return old;
      } else {
         index = -(index + 1);
         this.keys[index] = key;
         this.values[index] = value;
         this.order.add(key);
         int newSize = this.size + 1;
         this.size = newSize;
         // Capacity doubles once the incremented size reaches threshold, after the new key is
         // stored.
         if (newSize >= this.threshold) {
            this.rehash(this.keys.length << 1);
         }

         return null;
      }
   }

   @Override
   public final Object remove(Object key) {
      this.order.removeValue(key, false);
      return super.remove(key);
   }

   /**
    * Removes the index-th key by insertion order, from the list first and then from the map.
    */
   public final void removeAt(int index) {
      super.remove(this.order.removeIndex(index));
   }

   @Override
   public final void clear() {
      this.order.clear();
      super.clear();
   }

   public final ObjectList getOrder() {
      return this.order;
   }

   @Override
   public final EntryIterator keyIterator() {
      return this.keys();
   }

   @Override
   public final EntryIterator keys() {
      if (this.keySetCache == null) {
         this.keySetCache = new RecyclingIterator(this);
         this.keySetAlt = new RecyclingIterator(this);
      }

      EntryIterator result;
      // Calls alternate between the two iterators. The first returns the cache, the second resets
      // and returns the alt, and the third resets the cache again. So at most two iterations can
      // be live at once, and a third call resets the first.
      if (!(result = this.keySetCache).started) {
         result.init();
         (result = this.keySetCache).started = true;
         this.keySetAlt.started = false;
      } else {
         this.keySetAlt.init();
         (result = this.keySetAlt).started = true;
         this.keySetCache.started = false;
      }

      return result;
   }

   @Override
   public final PooledIterator values() {
      if (this.valuesCache == null) {
         this.valuesCache = new ValueIterator(this);
         this.valuesAlt = new ValueIterator(this);
      }

      PooledIterator result;
      if (!(result = this.valuesCache).started) {
         result.init();
         (result = this.valuesCache).started = true;
         this.valuesAlt.started = false;
      } else {
         this.valuesAlt.init();
         (result = this.valuesAlt).started = true;
         this.valuesCache.started = false;
      }

      return result;
   }

   @Override
   public final ArrayIter entries() {
      if (this.entriesCache == null) {
         this.entriesCache = new EntryCursor(this);
         this.entriesAlt = new EntryCursor(this);
      }

      ArrayIter result;
      if (!(result = this.entriesCache).started) {
         result.init();
         (result = this.entriesCache).started = true;
         this.entriesAlt.started = false;
      } else {
         this.entriesAlt.init();
         (result = this.entriesAlt).started = true;
         this.entriesCache.started = false;
      }

      return result;
   }

   @Override
   public final String buildString() {
      // An empty map prints "{}".
      if (this.size == 0) {
         return "{}";
      } else {
         int i = 0;
         StringBuilder builder = new StringBuilder(32);
         builder.append('{');
         ObjectList keyOrder;
         int count = (keyOrder = this.order).size;

         Object o;
         // Output follows insertion order, so putting a=1 then b=2 gives "{a=1, b=2}". A key or
         // value that is the map itself prints "(this)" instead of recursing.
         for(int j = 0; j < count; ++j) {
            o = keyOrder.get(j);
            if (i > 0) {
               builder.append(", ");
            }
            Object o2;
            if ((o2 = o) == this) {
               o2 = "(this)";
            }
            builder.append(o2);
            builder.append('=');

            if ((o2 = this.get(o)) == this) {
               o2 = "(this)";
            }
            builder.append(o2);
            ++i;
         }

         builder.append('}');
         return builder.toString();
      }
   }

   /**
    * For-each loops share the same two-iterator pool as keys().
    */
   @Override
   public final Iterator iterator() {
      return this.keys();
   }
}
