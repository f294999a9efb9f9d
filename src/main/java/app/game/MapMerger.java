/*
 * Wraps one ObjectHashMap and copies another wrapper's entries into it, resizing the target once
 * before inserting.
 */
package app.game;

public final class MapMerger {

    public ObjectHashMap map;

    public MapMerger() {
        map = new ObjectHashMap();
    }

    /** Copies every entry of {@code other} into this map, growing it first if needed. */
    public final void mergeFrom(MapMerger other) {
        ObjectHashMap target = map;
        ObjectHashMap source = other.map;
        // getClass() makes a null target map throw NullPointerException before any sizing or
        // copying.
        target.getClass();
        int incoming = source.size;
        int needed = HashCapacity.compute(target.size + incoming, target.loadFactor);
        if (target.keys.length < needed) {
            target.rehash(needed);
        }
        Object[] sk = source.keys;
        Object[] sv = source.values;
        int n = sk.length;
        // Key slots are scanned directly; null keys mark empty slots and are skipped, and each key
        // is paired with the value at the same index.
        for (int i = 0; i < n; i++) {
            if (sk[i] != null) target.put(sk[i], sv[i]);
        }
    }
}
