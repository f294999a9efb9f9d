package app.game;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * One of the two cursors ArrayPingPongIterable hands out by turns over its array; forward is
 * false on the one handed out before, so using that one again (nested iteration) throws.
 */
public final class PingPongCursor implements Iterator {
    public final Object[] items;
    public int position;
    public boolean forward = true;

    public PingPongCursor(Object[] items) {
        this.items = items;
    }

    @Override
    public final boolean hasNext() {
        if (!this.forward) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.position < this.items.length;
    }

    @Override
    public final Object next() {
        if (this.position >= this.items.length) {
            throw new NoSuchElementException(String.valueOf(this.position));
        }
        if (!this.forward) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.items[this.position++];
    }
}
