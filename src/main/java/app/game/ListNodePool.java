/*
 * Supplies pooled ListNode objects; create overwrites next, prev, value and hash, so no link from
 * a node's earlier use survives.
 */
package app.game;

public final class ListNodePool extends ObjectPool2 {

    public final ListNode create(ListNode next, ListNode prev, ObjectList value, int hash) {
        ListNode node = (ListNode) super.obtain();
        node.next = next;
        node.prev = prev;
        node.value = value;
        node.hash = hash;
        return node;
    }

    @Override
    public final Object newObject() {
        return new ListNode();
    }
}
