/*
 * Checks ObjectHashMap and OrderedHashMap. Keys that collide with a removed key must stay
 * reachable. put must return the value it replaces and grow the keys array once enough keys are
 * added. OrderedHashMap must keep insertion order through removal in its string form, its key and
 * value iterators and getOrder.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ObjectHashMapTest {

    /** A key whose hash is fixed, so that keys can be made to collide. */
    private static final class Key {
        final String name;
        final int hash;

        Key(String name, int hash) {
            this.name = name;
            this.hash = hash;
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        @Override
        public boolean equals(Object other) {
            // Equality is by name only, so two Keys with one hash but different names are distinct
            // keys that collide.
            return other instanceof Key && ((Key) other).name.equals(this.name);
        }
    }

    @Test
    void removeShiftsCollidingKeysBackSoTheyStayReachable() {
        // All three keys hash to 7, so they collide; removing a, the first one put, is the case
        // that could cut b and c off from lookups.
        ObjectHashMap map = new ObjectHashMap(4);
        Key a = new Key("a", 7);
        Key b = new Key("b", 7);
        Key c = new Key("c", 7);
        map.put(a, 1);
        map.put(b, 2);
        map.put(c, 3);
        assertEquals(1, map.remove(a));
        assertNull(map.get(a));
        assertEquals(2, map.get(b));
        assertEquals(3, map.get(c));
        assertEquals(2, map.size);
    }

    @Test
    void putReplacesAndGrowsPastTheThreshold() {
        ObjectHashMap map = new ObjectHashMap(2);
        int slots = map.keys.length;
        for (int i = 0; i < 100; i++) {
            // Each new key returns null from put; putting k5 again afterwards returns its old
            // value 5.
            assertNull(map.put("k" + i, i));
        }
        assertEquals(5, map.put("k5", -5));
        assertTrue(map.keys.length > slots);
        assertEquals(100, map.size);
        assertEquals(-5, map.get("k5"));
        assertEquals(99, map.get("k99"));
        // findSlot gives a negative result for a key that was never put.
        assertTrue(map.findSlot("k200") < 0);
    }

    @Test
    void orderedMapKeepsInsertionOrderThroughRemoval() {
        OrderedHashMap map = new OrderedHashMap();
        map.put("z", 1);
        map.put("a", 2);
        map.put("m", 3);
        // After a is removed and b is added, the order is z, m, b: b goes to the end, not into a's
        // old place.
        map.remove("a");
        map.put("b", 4);
        assertEquals("{z=1, m=3, b=4}", map.buildString());
        ArrayIter keys = map.entries();
        assertEquals("z", keys.next());
        PooledIterator values = map.values();
        assertEquals(1, values.next());
        assertEquals(3, values.next());
        // remove on the values iterator drops the last value returned, 3, together with its key m,
        // from both the map and its order.
        values.remove();
        assertFalse(map.containsKey("m"));
        assertEquals("[z, b]", map.getOrder().toString());
    }
}
