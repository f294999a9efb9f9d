/*
 * Iterable over an ObjectList that reuses two EntryIterator3 objects instead of allocating one per
 * loop. Both are created on the first iterator() call with the same throwOnEmpty setting.
 */
package app.game;

import java.util.Iterator;

public final class BufferPair implements Iterable
{
    public final ObjectList source;
    public final boolean throwOnEmpty;
    public EntryIterator3 first;
    public EntryIterator3 second;

    public BufferPair(final ObjectList buffer) {
        // Defaults throwOnEmpty to true.
        this(buffer,  true);
    }

    public BufferPair(final ObjectList buffer,  final boolean throwOnEmpty) {
        this.source = buffer;
        this.throwOnEmpty = throwOnEmpty;
    }

    // Hands out the two iterators alternately so that one pass can run inside another.
    @Override
    public final Iterator iterator() {
        if (this.first == null) {
            this.first = new EntryIterator3(this.source, this.throwOnEmpty);
            this.second = new EntryIterator3(this.source, this.throwOnEmpty);
        }
        EntryIterator3 iterator;
        // Takes the first iterator unless it is marked in use, resets the chosen one to index 0
        // and marks the other free. Only two loops can therefore be open at once.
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
