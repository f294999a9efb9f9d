/*
 * Recycles objects through an unordered ObjectList of free ones: obtain pops the most recently
 * freed object or calls the subclass's newObject when none is free, and free or freeAll push
 * objects back and reset them. Objects freed while max are already held are dropped, and peak
 * records the largest number ever held.
 */
package app.game;

/**
 * Pool of reusable objects. Freed objects are reset (when Resettable) and kept, up to max; obtain
 * hands one back or makes a new one.
 */
public abstract class ObjectPool2 {
    public final int max;
    /**
     * High-water mark of freeObjects.size.
     */
    public int peak;
    public final ObjectList freeObjects;

    public ObjectPool2() {
        this(16, Integer.MAX_VALUE);
    }

    public ObjectPool2(int initialCapacity) {
        this(initialCapacity, Integer.MAX_VALUE);
    }

    public ObjectPool2(int initialCapacity, int max) {
        this.freeObjects = new ObjectList(false, initialCapacity);
        this.max = max;
    }

    public abstract Object newObject();

    public Object obtain() {
        // Pops from the end, so the object freed last is handed out first.
        return this.freeObjects.size == 0 ? newObject() : this.freeObjects.pop();
    }

    public void free(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        // With max objects already held, the object is dropped without a reset.
        if (this.freeObjects.size < this.max) {
            this.freeObjects.add(object);
            this.peak = Math.max(this.peak, this.freeObjects.size);
            reset(object);
        }
    }

    /** Frees each non-null object of the list. */
    public void freeAll(ObjectList objects) {
        if (objects == null) {
            throw new IllegalArgumentException("objects cannot be null.");
        }
        for (int i = 0, n = objects.size; i < n; i++) {
            Object object = objects.get(i);
            if (object == null) {
                continue;
            }
            if (this.freeObjects.size < this.max) {
                this.freeObjects.add(object);
                reset(object);
            }
        }
        // The free list only grows inside the loop, so one update afterward gives the same peak as
        // updating per object.
        this.peak = Math.max(this.peak, this.freeObjects.size);
    }

    public void reset(Object object) {
        // Objects that are not Resettable are kept as they are.
        if (object instanceof Resettable) {
            ((Resettable) object).reset();
        }
    }
}
