/*
 * Walks the keys and values of an ObjectHashMap by slot index, with the position state kept in
 * HashIterator. hasNext and next throw unless the iterator is marked as started.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator extends HashIterator {

   public EntryIterator(ObjectHashMap map) {
      super(map);
   }

   @Override
   public Pair next() {
      if (!this.hasNext) {
         throw new NoSuchElementException();
      } else if (!this.started) {
         throw new GameRuntimeException("#iterator() cannot be used nested.");
      } else {
         this.entry.key = this.table.keys[this.index];
         this.entry.value = this.table.values[this.index];
         this.lastIndex = this.index;
         this.advance();
         return this.entry;
      }
   }

   @Override
   public final boolean hasNext() {
      if (!this.started) {
         throw new GameRuntimeException("#iterator() cannot be used nested.");
      } else {
         return this.hasNext;
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   /**
    * The same Pair is reused by every next call, so callers must copy key and value before
    * advancing.
    */
   public Pair entry = new Pair();

}
