/*
 * Reverse iterator over a cache's map; each visited slot yields a new HashEntry holding that
 * slot's key, value and index.
 */
package app.game;

public final class ItemProvider extends ReverseArrayIterator {
    public final ObjectCache parent;

    public ItemProvider(ObjectCache objectCache, ValueMap map) {
        super(map);
        this.parent = objectCache;
    }

    @Override
    public final Object valueAt(int slot) {
        return new HashEntry(this.parent.map,
                this.parent.map.keys[slot], this.parent.map.values[slot],
                slot);
    }
}
