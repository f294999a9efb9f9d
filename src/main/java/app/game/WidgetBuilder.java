package app.game;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * The palette cache's map: palettes are held weakly, and the entries of collected ones are
 * removed by key when their references come off the queue.
 */
public final class WidgetBuilder extends ReferenceCache {

    @Override
    public void expungeStaleEntries() {
        Reference reference;
        while ((reference = staleRefQueue.poll()) != null) {
            Object key = ((KeyedWeakRef) reference).key;
            if (cacheMap.get(key) == reference) {
                cacheMap.remove(key);
            }
        }
    }

    @Override
    public Reference createReference(Integer key, ColorPalette palette, ReferenceQueue queue) {
        return new KeyedWeakRef(key, palette, queue);
    }
}
