/*
 * Keeps one shared pool per class in a static map: getPool creates a pool on first request, and
 * releaseObject hands an object back to the pool for its exact class.
 */
package app.game;

public final class ObjectPool {
    public static final ObjectHashMap pools = new ObjectHashMap();

    private ObjectPool() {
    }

    public static ObjectPool2 getPool(Class type) {
        ObjectPool2 pool;
        if ((pool = (ObjectPool2) pools.get(type)) == null) {
            // Each new pool is a ClassObjectPool for the requested class, built with arguments 4
            // and 100.
            pool = new ClassObjectPool(type, 4, 100);
            pools.put(type, pool);
        }

        return pool;
    }

    public static void releaseObject(Object object) {
        if (object != null) {
            ObjectPool2 pool;
            // The lookup uses getClass, so an object whose exact class never got a pool is
            // silently dropped.
            if ((pool = (ObjectPool2) pools.get(object.getClass())) == null) {
                return;
            }

            pool.free(object);
        } else {
            throw new IllegalArgumentException("object cannot be null.");
        }
    }
}
