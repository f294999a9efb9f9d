/*
 * Exposes the backing map's keys as a collection. Removal, lookup and iteration all go straight to
 * the map, so changes show up in both directions.
 */
package app.game;

import java.util.Iterator;

/**
 * A set view over the keys of an indexed map.
 */
public final class MapKeySetView
extends MapCollection {
    public final ValueMap backingMap;

    public MapKeySetView(ValueMap backingMap) {
        super(backingMap, 0);
        this.backingMap = backingMap;
    }

    @Override
    public final boolean removeValue(Object o) {
        // Reports true only when the map's remove returns a non-null value.
        return this.backingMap.remove(o) != null;
    }

    @Override
    public final boolean containsValue(Object o) {
        // Membership means the map finds an index for the key.
        return this.backingMap.indexOfKey(o) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new ReverseArrayIterator(this.backingMap);
    }
}
