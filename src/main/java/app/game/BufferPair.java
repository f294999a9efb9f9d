package app.game;

import java.util.Iterator;

/**
 * Two reusable iterators over one buffer, so nothing is allocated after the first call to
 * iterator().
 */
public final class BufferPair implements Iterable
{
    public final ElementBuffer source;
    public final boolean throwOnEmpty;
    public ElementBufferIterator first;
    public ElementBufferIterator second;

    public BufferPair(final ElementBuffer buffer) {
        this(buffer,  true);
    }

    public BufferPair(final ElementBuffer buffer,  final boolean throwOnEmpty) {
        this.source = buffer;
        this.throwOnEmpty = throwOnEmpty;
    }

    // Hands out the two iterators alternately so that one pass can run inside another.
    @Override
    public final Iterator iterator() {
        // Both iterators are created on the first call, not in the constructor.
        if (this.first == null) {
            this.first = new ElementBufferIterator(this.source, this.throwOnEmpty);
            this.second = new ElementBufferIterator(this.source, this.throwOnEmpty);
        }
        ElementBufferIterator iterator;
        // Handing one out frees the other. At most two passes may run at once: a third call
        // returns the outer pass's iterator with its index reset to 0.
        if (!this.first.inUse) {
            iterator = this.first;
            iterator.index = 0;
            iterator.inUse = true;
            this.second.inUse = false;
        }
        else {
            iterator = this.second;
            iterator.index = 0;
            iterator.inUse = true;
            this.first.inUse = false;
        }
        return iterator;
    }
}
