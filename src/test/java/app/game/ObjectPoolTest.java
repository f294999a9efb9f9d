/*
 * Checks that ObjectPool.getPool returns the same pool for a class each time. An object passed to
 * releaseObject must be reset and handed back by the next obtain, and obtain must make a new
 * object when no freed one is left.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ObjectPoolTest {

    /**
     * wasReset tells a reused object from a new one, because both have value 0.
     */
    public static final class Counter implements Resettable {
        public int value;
        public boolean wasReset;

        @Override
        public void reset() {
            this.value = 0;
            this.wasReset = true;
        }
    }

    @Test
    void freedObjectsComeBackResetAndFreshOnesAreMadeWhenEmpty() {
        ObjectPool2 pool = ObjectPool.getPool(Counter.class);
        assertSame(pool, ObjectPool.getPool(Counter.class));
        Counter first = (Counter) pool.obtain();
        first.value = 42;
        ObjectPool.releaseObject(first);
        Counter again = (Counter) pool.obtain();
        assertSame(first, again);
        assertTrue(again.wasReset);
        assertNotSame(again, pool.obtain());
    }
}
