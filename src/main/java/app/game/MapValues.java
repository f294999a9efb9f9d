/*
 * Reads the map live: the iterator scans map.buffer for bytes equal to 1 and returns values2 at
 * those slots, and size asks the map.
 */
package app.game;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The values of a ByteObjectMap as a collection: its used slots (buffer 1), read in slot order. */
public final class MapValues extends AbstractCollection {
   public final ByteObjectMap map;

   public MapValues(ByteObjectMap map) {
      this.map = map;
   }

   @Override
   public final Iterator iterator() {
      final ByteObjectMap map = this.map;
      return new Iterator() {
         // Scanning from -1 checks slot 0 first, so for buffer [0,1,0,1] index starts at 1.
         private int index = this.next(-1);

         private int next(int from) {
            byte[] used = map.buffer;
            int i = from + 1;
            // When no used slot is left, i stops at buffer.length, which hasNext reads as the end.
            while (i < used.length && used[i] != 1) {
               i++;
            }
            return i;
         }

         @Override
         public boolean hasNext() {
            return this.index < map.buffer.length;
         }

         @Override
         public Object next() {
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }
            Object value = map.values2[this.index];
            // In that example, index then moves to 3 and then to 4, which ends the iteration.
            this.index = this.next(this.index);
            return value;
         }
      };
   }

   @Override
   public final int size() {
      return this.map.size();
   }
}
