/*
 * Walks an ArrayMap's values from index 0 up to its size, acting as both the Iterable and its own
 * Iterator, so iterator() hands back this same object with its cursor where it was. canIterate
 * gates hasNext and next, and remove steps the cursor back before deleting.
 */
package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates over the items of an array; not usable nested. */
public final class ArrayIterator2 implements Iterable, Iterator {
    public final ArrayMap array;
    /**
     * Cursor into array.values. Nothing here resets it, so a second pass needs index set back to 0
     * first.
     */
    public int index;
    public boolean canIterate = true;

    public ArrayIterator2(ArrayMap array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        if (!this.canIterate) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        } else {
            return this.index < this.array.size;
        }
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (this.index >= this.array.size) {
            throw new NoSuchElementException(String.valueOf(this.index));
        } else if (!this.canIterate) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        } else {
            return this.array.values[this.index++];
        }
    }

    @Override
    public final void remove() {
        // next() has already moved past the item it returned, so that item sits at index - 1. For
        // example, after reading slot 2 the cursor is 3; it goes back to 2 and slot 2 is removed.
        --this.index;
        this.array.removeAt(this.index);
    }
}
