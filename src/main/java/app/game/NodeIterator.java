/*
 * Walks a NodeChain list from its head along next links, returning the nodes themselves, and can
 * unlink the node last returned by patching its neighbours' links and the chain's size. The
 * iterator is its own Iterable, so it serves a single for-each pass.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeIterator implements Iterator, Iterable {
    public final NodeChain chain;

    public NodeChain lastReturned;

    public NodeChain cursor;

    public NodeIterator(NodeChain list) {
        this.chain = list;
        this.cursor = list.head;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor != null;
    }

    @Override
    public final void remove() {
        // Needs a prior successful next call: before one, or after next has thrown, lastReturned
        // is null and this throws NullPointerException.
        NodeChain previous = this.lastReturned.prev;
        if (previous == null) {
            this.chain.head = this.lastReturned.next;
            if (this.chain.head != null) {
                this.chain.head.prev = null;
            }
        } else {
            previous.next = this.lastReturned.next;
            if (this.lastReturned.next != null) {
                this.lastReturned.next.prev = previous;
            }
        }
        // cursor already points past the removed node, so the walk continues unchanged.
        this.chain.size--;
    }

    @Override
    public final Iterator iterator() {
        // Returns itself, not a fresh iterator, so a second loop resumes where the first stopped.
        return this;
    }

    @Override
    public final Object next() {
        this.lastReturned = this.cursor;
        if (this.cursor != null) {
            this.cursor = this.cursor.next;
            return this.lastReturned;
        }
        throw new NoSuchElementException();
    }
}
