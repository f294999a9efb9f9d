/*
 * Walks the slots of an ExpandingByteMap from the highest index down, and visits only slots whose
 * state byte is 1. The cursor starts at the map's capacity, so the first scan begins at capacity
 * minus one. hasNext scans ahead without moving the cursor, previous moves it, and remove acts on
 * the slot it rests on. Each call first compares a saved size with the map's current size and
 * throws ConcurrentModificationException if they differ.
 */
package app.game;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public abstract class BackwardBitIterator {
   public int expectedModCount;
   public int cursor;
   public final ExpandingByteMap bits;

   public BackwardBitIterator(ExpandingByteMap bits) {
      this.bits = bits;
      // Snapshot of the size taken at construction. Any later change to the map's size that is not
      // made through remove makes the next call throw.
      this.expectedModCount = bits.size();
      this.cursor = bits.capacity();
   }

   public final boolean hasNext() {
      ExpandingByteMap map;
      if(this.expectedModCount == (map = this.bits).size) {
         byte[] states = map.buffer;

         // For states [1,0,1] and cursor 3, the scan stops at index 2. From cursor 0 it drops to
         // -1 and reports false.
         int index=this.cursor;
         do {
            --index;
         } while(index >= 0 && states[index]!=1);
         return index >= 0;
      } else {
         throw new ConcurrentModificationException();
      }
   }

   /**
    * Removes the slot at the cursor. The hashUsed flag, which holds off compaction, is reset in finally even if markUsed
    * throws.
    */
   public void remove() {
      ExpandingByteMap map;
      if(this.expectedModCount == (map = this.bits).size) {
         try {
            map.hashUsed = true;
            ExpandingByteMap target = this.bits;
            // previous must run first so the cursor points at a live slot; the starting value
            // equals capacity, which is one past the buffer.
            int index = this.cursor;
            target.markUsed(index);
         } finally {
            this.bits.hashUsed = false;
         }

         // Lowers the saved size to match the map after markUsed, so the next check passes only if
         // that call shrank size by exactly one.
         --this.expectedModCount;
      } else {
         throw new ConcurrentModificationException();
      }
   }

   public final void previous() {
      ExpandingByteMap map;
      if(this.expectedModCount == (map = this.bits).size) {
         int index;
         byte[] states = map.buffer;
         
         index=this.cursor;
         do {
            --index;
         } while(index >= 0 && states[index]!=1);
         // The cursor is stored even when no slot is found, so it is left at -1 when the exception
         // is thrown.
         this.cursor = index;
         if(index >= 0) {
            return;
         }

         throw new NoSuchElementException();
      } else {
         throw new ConcurrentModificationException();
      }
   }
}
