/*
 * Doubly linked list node carrying bounds and a visited flag.
 */
package app.game;

public final class ListNode2 {
   public final Bounds tracker = new Bounds();
   public boolean visited;
   public ListNode2 prev;
   public ListNode2 next;
}
