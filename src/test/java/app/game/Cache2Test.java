/*
 * Tests Cache2, a map keyed by int, against a HashMap with the same random puts and removes.
 * Return values, size, get and containsKey must all match. putIfAbsent must keep the first value.
 * ChunkIterable must yield each stored value exactly once after a removal.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

class Cache2Test {

    @Test
    void behavesLikeAMapThroughGrowthAndRemoval() {
        Cache2 map = new Cache2();
        Map<Integer, Object> expected = new HashMap<>();
        Random random = new Random(11);
        for (int i = 0; i < 5000; i++) {
            // Keys run from -1500 to 1499, covering negatives and zero.
            int key = random.nextInt(3000) - 1500;
            if (random.nextInt(3) < 2) {
                // put and remove must return the same previous value HashMap does, null included.
                assertEquals(expected.put(key, i), map.put(key, i));
            } else {
                assertEquals(expected.remove(key), map.remove(key));
            }
        }
        assertEquals(expected.size(), map.size);
        // The range goes one past each end, so keys never stored, such as -1501 and 1501, must
        // give null and false.
        for (int key = -1501; key <= 1501; key++) {
            assertEquals(expected.get(key), map.get(key));
            assertEquals(expected.containsKey(key), map.containsKey(key));
        }
    }

    @Test
    void putIfAbsentKeepsTheFirstValue() {
        Cache2 map = new Cache2();
        assertNull(map.putIfAbsent(5, "first"));
        assertEquals("first", map.putIfAbsent(5, "second"));
        assertEquals("first", map.get(5));
        assertEquals(1, map.size);
    }

    @Test
    void chunkIterableWalksEveryValue() {
        Cache2 map = new Cache2();
        for (int i = 0; i < 100; i++) {
            // Keys are 0, 7, ..., 693, and removing 14 (i = 2) drops v2, leaving 99 values.
            map.put(i * 7, "v" + i);
        }
        map.remove(14);
        Set<Object> seen = new HashSet<>();
        for (Object value : new ChunkIterable(map)) {
            // add returns false on a repeat, so a value yielded twice fails here.
            assertTrue(seen.add(value));
        }
        assertEquals(99, seen.size());
        assertTrue(!seen.contains("v2"));
    }
}
