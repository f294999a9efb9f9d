/*
 * Iterates backward over the source's values5 array: each next() first steps the inherited cursor
 * back, then reads that slot.
 */
package app.game;

import java.util.Iterator;

public final class ArrayCursor extends BackwardBitIterator implements Iterator {
    public final Cache2 source;

    public ArrayCursor(Cache2 source) {
        super(source);
        this.source = source;
    }

    @Override
    public final Object next() {
        return this.currentItem();
    }

    public final Object currentItem() {
        previous();
        return this.source.values5[this.cursor];
    }
}
