/*
 * Checks ShortObjectMap against a HashMap across 5000 seeded operations on keys -1000..999, about
 * two puts for each removal. The return value and the size are compared after every step.
 * Afterwards get and containsKey are compared over the whole range plus keys outside it.
 * KeySetView is used as a view of the values that counts, iterates and removes through the map.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

class ShortObjectMapTest {

    @Test
    void behavesLikeAMapThroughGrowthAndRemoval() {
        ShortObjectMap map = new ShortObjectMap();
        Map<Short, Object> expected = new HashMap<>();
        Random random = new Random(7);
        for (int i = 0; i < 5000; i++) {
            short key = (short) (random.nextInt(2000) - 1000);
            if (random.nextInt(3) < 2) {
                // put and remove must return the previous value, or null, exactly as java.util.Map
                // does.
                assertEquals(expected.put(key, i), map.put(key, i));
            } else {
                assertEquals(expected.remove(key), map.remove(key));
            }
            assertEquals(expected.size(), map.size);
        }
        // Keys -1001, 1000 and 1001 are never drawn, so these check lookups of absent keys.
        for (short key = -1001; key <= 1001; key++) {
            assertEquals(expected.get(key), map.get(key));
            assertEquals(expected.containsKey(key), map.containsKey(key));
        }
        // The view's size must follow the map's size after all the removals.
        assertEquals(expected.size(), new KeySetView(map).size());
    }

    @Test
    void theValueViewIteratesAndRemovesThroughTheMap() {
        ShortObjectMap map = new ShortObjectMap();
        // Each of the three ways to store a key is used once, and all three entries must be seen
        // below.
        map.putEntry((short) 1, "a");
        map.set((short) 2, "b");
        map.put((short) 3, "c");
        KeySetView values = new KeySetView(map);
        assertTrue(values.contains("b"));
        // Removing a value through the view must also drop its key from the map.
        assertTrue(values.remove("b"));
        assertNull(map.get((short) 2));
        int seen = 0;
        // Only the two values that remain after the removal should be iterated.
        for (Iterator<Object> it = values.iterator(); it.hasNext(); it.next()) {
            seen++;
        }
        assertEquals(2, seen);
        map.clear();
        assertTrue(map.isEmpty());
        assertFalse(map.containsKey((short) 1));
    }
}
