package app.game;

import java.util.Iterator;

/** The values of a Cache2, walked from the last slot to the first by an ArrayCursor. */
public final class ChunkIterable implements Iterable {
    public final Cache2 map;

    public ChunkIterable(Cache2 map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayCursor(this.map);
    }
}
