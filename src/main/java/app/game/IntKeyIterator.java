/*
 * Walks the map's key array, treating slot key 0 as empty, after first yielding the zero key,
 * which the map stores apart in hasNullKey and nullValue. nextIndex points at the entry next()
 * will return, with -1 standing for that zero key.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The entries of an IntIntMap. The same Entry is reused for every element, and IntIntMap hands out
 * at most two of these at once (nested is set while one is in use).
 */
public final class IntKeyIterator implements Iterable, Iterator {
   public final IntIntMap map;
   public final Entry entry = new Entry();
   public boolean hasNext;
   public boolean nested;
   public int nextIndex;
   public int currentIndex;

   public IntKeyIterator(IntIntMap map) {
      this.map = map;
      this.reset();
   }

   public final void reset() {
      // -2 means nothing returned yet, since -1 is taken by the zero key.
      this.currentIndex = -2;
      this.nextIndex = -1;
      if (this.map.hasNullKey) {
         this.hasNext = true;
      } else {
         this.findNextIndex();
      }
   }

   /**
    * Example: keys {0, 5, 0, 7} from nextIndex -1 stop at 1, then 3, then run to 4 and set hasNext
    * false.
    */
   private void findNextIndex() {
      int[] keys = this.map.keys;
      for (int n = keys.length; ++this.nextIndex < n;) {
         if (keys[this.nextIndex] != 0) {
            this.hasNext = true;
            return;
         }
      }
      this.hasNext = false;
   }

   @Override
   public final boolean hasNext() {
      // Use is only allowed while the map has set nested.
      if (!this.nested) {
         throw new GameRuntimeException("#iterator() cannot be used nested.");
      }
      return this.hasNext;
   }

   @Override
   public final Object next() {
      if (!this.hasNext) {
         throw new NoSuchElementException();
      }
      if (!this.nested) {
         throw new GameRuntimeException("#iterator() cannot be used nested.");
      }
      // Returns the same Entry every time, so callers must copy key and value before calling next
      // again.
      Entry entry = this.entry;
      if (this.nextIndex == -1) {
         entry.key = 0;
         entry.value = this.map.nullValue;
      } else {
         entry.key = this.map.keys[this.nextIndex];
         entry.value = this.map.values[this.nextIndex];
      }
      this.currentIndex = this.nextIndex;
      this.findNextIndex();
      return entry;
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   public static final class Entry {
      public int key;
      public int value;

      @Override
      public final String toString() {
         return this.key + "=" + this.value;
      }
   }
}
