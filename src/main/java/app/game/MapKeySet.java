/*
 * Presents the values stored in a ByteObjectMap as a Set backed by that map. It reads the map's
 * state and value arrays directly for lookups and removal, and iterates with ArrayIterator3. Size,
 * clear and removals act on the map itself, while add and addAll throw.
 */
package app.game;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet implements Iterable {
   /**
    * Both fields hold the same map passed to the constructor.
    */
   public final ByteObjectMap sizeSource;
   public final ByteObjectMap backingMap;

   public MapKeySet(ByteObjectMap backingMap) {
      this.backingMap = backingMap;
      this.sizeSource = backingMap;
   }

   @Override
   public Iterator iterator() {
      return new ArrayIterator3(this.backingMap);
   }

   /**
    * Scans the value slots from the last one down and counts only slots whose state byte is 1.
    * Null matches an occupied slot that holds null; any other item matches by identity or equals.
    */
   public boolean containsElement(Object item) {
      byte[] states = this.backingMap.buffer;
      Object[] values = this.backingMap.values2;
      int index;
      if (item == null) {
         index = values.length;

         do {
            if (index-- <= 0) {
               return false;
            }
         } while(states[index] != 1 || values[index] != null);

         return true;
      } else {
         index = values.length;

         Object value;
         do {
            if (index-- <= 0) {
               return false;
            }
         } while(states[index] != 1 || item != (value = values[index]) && !item.equals(value));

         return true;
      }
   }

   @Override
   public Object[] toArray() {
      return this.copyToArray();
   }

   public Object[] copyIntoArray(Object[] array) {
      int count = this.sizeSource.size;
      // Follows the toArray(T[]) rule: a too-small array is replaced by a new one of the same
      // component type. When the given array is longer, the element after the last value is set to
      // null.
      Object[] output = array.length >= count ? array : (Object[])Array.newInstance(array.getClass().getComponentType(), count);
      Iterator it = this.iterator();

      for(int i = 0; i < count; ++i) {
         // Takes exactly size values from the iterator without checking hasNext.
         output[i] = ((ArrayIterator3)it).nextValue();
      }

      if (output.length > count) {
         output[count] = null;
      }

      return output;
   }

   @Override
   public boolean addAll(Collection entries) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      // Empties the whole backing map, not only this view.
      this.sizeSource.clear();
   }

   @Override
   public boolean contains(Object value) {
      return this.containsElement(value);
   }

   /**
    * Searches from the last slot down and removes only the first occupied match it finds by
    * calling markUsed on that index. With two equal values, only the one at the higher index goes.
    */
   public boolean removeElement(Object item) {
      byte[] states = this.backingMap.buffer;
      Object[] values = this.backingMap.values2;
      int index = values.length;

      Object value;
      do {
         if (index-- <= 0) {
            return false;
         }
      } while(states[index] != 1 || item != (value = values[index]) && (value == null || !value.equals(item)));

      this.backingMap.markUsed(index);
      return true;
   }

   @Override
   public boolean remove(Object o) {
      return this.removeElement(o);
   }

   @Override
   public boolean add(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object[] toArray(Object[] array) {
      return this.copyIntoArray(array);
   }

   @Override
   public int size() {
      return this.sizeSource.size;
   }

   public Object[] copyToArray() {
      Object[] array = new Object[this.sizeSource.size];
      int i = 0;

      // The iterator is used both as a BackwardBitIterator, for hasNext, and as an ArrayIterator3,
      // for nextValue.
      for(Iterator it = this.iterator(); ((BackwardBitIterator)it).hasNext(); ++i) {
         array[i] = ((ArrayIterator3)it).nextValue();
      }

      return array;
   }

   @Override
   public boolean isEmpty() {
      return this.sizeSource.isEmpty();
   }

   @Override
   public boolean retainAll(Collection items) {
      return this.retainElements(items);
   }

   /**
    * Returns true if at least one value was removed. Removal goes through the iterator so that the
    * map's slots are updated as it walks.
    */
   public boolean retainElements(Collection items) {
      boolean b = false;

      Iterator bi = this.iterator();
      BackwardBitIterator it;
      while((it = (BackwardBitIterator)bi).hasNext()) {
         if (!items.contains(((ArrayIterator3)bi).nextValue())) {
            it.remove();
            b = true;
         }
      }

      return b;
   }
}
