package app.game;

import java.util.Iterator;

/**
 * An {@link Iterator} over the values of a {@link ShortObjectMap}; {@linkplain #nextValue()}
 * moves the cursor to the next entry and returns its value.
 */
public final class ArrayIterator extends BackwardBitIterator implements Iterator {

    /** Map being iterated, used to read the values at the cursor. */
    public final ShortObjectMap tiles;

    /**
     * Creates an iterator over an existing map.
     *
     * @param array map to iterate
     */
    public ArrayIterator(ShortObjectMap array) {
        super(array);
        this.tiles = array;
    }

    /** {@inheritDoc} */
    @Override
    public final Object next() {
        // next does not check hasNext; each call moves the cursor before reading.
        return this.nextValue();
    }

    /**
     * Moves the cursor and returns the value at it.
     *
     * @return the value at the cursor
     * @see BackwardBitIterator#previous()
     */
    public final Object nextValue() {
        this.previous();
        // previous() must run first, because the value is read from valueArray at the cursor it
        // leaves.
        return this.tiles.valueArray[this.cursor];
    }
}
