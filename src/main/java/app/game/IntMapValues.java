/*
 * Iterates the values of an IntObjectMap: first the zero-key value while index is -1, then each
 * slot whose key is nonzero. It is its own Iterable, so iterator() hands back this same instance
 * and shares its position.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntMapValues extends HashIterator2 implements Iterable, Iterator {

    public IntMapValues(final IntObjectMap map) {
        super(map);
    }

    @Override
    public final boolean hasNext() {
        // A cleared started flag means another loop has taken over this shared iterator.
        if (!this.started) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.hasNext;
    }

    @Override
    public final Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        if (!this.started) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        // Reads the value before advancing, so the value returned belongs to the old index.
        final Object current = ((this.index == -1) ? this.map.zeroValue : this.map.values[this.index]);
        // Remembers the slot just returned.
        this.lastReturned = this.index;
        int[] keys;
        // Scans for the next nonzero key, since key 0 marks an empty slot.
        for (int n = (keys = this.map.keys).length; ++this.index < n; ) {
            if (keys[this.index] != 0) {
                this.hasNext = true;
                return current;
            }
        }
        this.hasNext = false;
        return current;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }
}
