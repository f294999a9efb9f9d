/*
 * Abstract pool that hands out items from the head of an ArrayList. It creates one through the
 * subclass factory when the list is empty or removal throws, and it passes each handed-out item to
 * the listener.
 */
package app.game;

import java.util.ArrayList;

public abstract class ObjectPool3 {

    public final ArrayList pool;

    public final ObserverCallback listener;

    public ObjectPool3(int argSize, ObserverCallback argListener) {
        this.pool = new ArrayList(argSize);
        this.listener = argListener;
    }

    public abstract Object createItem();

    public final Object acquire() {
        Object trigger = null;
        try {
            trigger = this.pool.isEmpty() ? this.createItem() : this.pool.remove(0);
        }
        catch (Exception e) {
            trigger = null;
        }
        // A null item, from the list or from the first factory call, causes one more createItem
        // call.
        if (trigger == null) {
            trigger = this.createItem();
        }
        if (this.listener != null) {
            this.listener.onFailure(trigger);
        }
        return trigger;
    }

}
