/*
 * Iterable over a linked list of nodes whose head is kept here, with a ListNodePool created
 * alongside it.
 */
package app.game;

import java.util.Iterator;

public final class ObservableList implements Iterable {
   public ListNodePool list;
   public transient LinkedNodeIterator cursor;
   public ListNode head;

   public ObservableList() {
      this.list = new ListNodePool();
   }

   // the same iterator instance is reused and rewound on every call
   @Override
   public final Iterator iterator() {
      // The cursor is created on first use; since every caller shares it, one traversal must end
      // before another starts.
      if(this.cursor == null) {
         this.cursor = new LinkedNodeIterator(this);
      }

      LinkedNodeIterator it = this.cursor;
      it.nextNode = it.list.head;
      it.lastReturned = null;
      return it;
   }
}
