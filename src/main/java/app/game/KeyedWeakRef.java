/*
 * Weak reference to a ColorPalette, registered with a queue, that holds its Integer key strongly
 * so the key stays readable after the referent is cleared.
 */
package app.game;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakRef extends WeakReference {
    public final Object key;

    public KeyedWeakRef(Integer key, ColorPalette value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
    }
}
