package app.game;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values of a Cache2, walked from the last slot to the first by an ArrayCursor. */
public final class ChunkIterable extends AbstractCollection {
    public final Cache2 map;

    public ChunkIterable(Cache2 map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayCursor(this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
