package app.game;

import java.util.Iterator;

/**
 * A set view over the keys of an indexed map.
 */
public final class MapKeySetView
extends MapBackedSet {
    public final IndexedMap backingMap;

    public MapKeySetView(IndexedMap backingMap) {
        super(backingMap, 0);
        this.backingMap = backingMap;
    }

    @Override
    public final boolean removeItem(Object o) {
        // Counts as removed only when the map's remove returns non-null.
        return this.backingMap.remove(o) != null;
    }

    @Override
    public final boolean containsItem(Object o) {
        // Membership is decided by key index, not by the stored value.
        return this.backingMap.indexOfKey(o) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new ReverseArrayIterator(this.backingMap);
    }
}
