/*
 * Walks an ObservableList's nodes, starting at nextNode and following each node's prev link, and
 * returns the nodes themselves. nextNode starts null, so hasNext is false until it is assigned.
 */
package app.game;

import java.util.Iterator;

public final class LinkedNodeIterator implements Iterator {
   public ListNode nextNode;
   public ListNode lastReturned;
   public final ObservableList list;

   public LinkedNodeIterator(ObservableList owner) {
      this.list = owner;
   }

   @Override
   public boolean hasNext() {
      return this.nextNode != null;
   }

   /**
    * Removing the head moves list.head to the following node; otherwise the removed node's two
    * neighbours are linked to each other.
    */
   @Override
   public void remove() {
      if (this.lastReturned != null) {
         ObservableList list = this.list;
         if (this.lastReturned == list.head) {
            list.head = this.nextNode;
         } else {
            ListNode prev = this.lastReturned.next;
            prev.prev = this.nextNode;
            if (this.nextNode != null) {
               this.nextNode.next = prev;
            }
         }
      }
   }

   @Override
   public Object next() {
      ListNode next = this.nextNode;
      this.lastReturned = this.nextNode;
      this.nextNode = this.nextNode.prev;
      return next;
   }
}
