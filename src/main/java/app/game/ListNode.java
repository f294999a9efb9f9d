/*
 * Doubly linked node holding a precomputed int hash and an untyped value.
 */
package app.game;

public final class ListNode {

    public ListNode  next, prev;
    public int hash;
    public Object value;
}
