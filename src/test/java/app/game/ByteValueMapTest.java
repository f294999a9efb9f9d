/*
 * Tests ByteValueMap, a map from string keys to byte values. The first test compares it with a
 * HashMap over thousands of random puts and removals. It checks size at each step and every key's
 * presence and value at the end. The second test writes the map with writeExternal, reads it back
 * with readExternal, and expects equal maps, equal hash codes and equal looked-up values.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

class ByteValueMapTest {

    @Test
    void keepsOneValuePerKeyThroughGrowthAndRemoval() {
        ByteValueMap map = new ByteValueMap();
        Map<String, Byte> expected = new HashMap<>();
        // A fixed seed makes each run replay the same operations.
        Random random = new Random(3);
        for (int i = 0; i < 4000; i++) {
            // 4000 steps over only 700 keys make repeats common, so puts overwrite and removals
            // hit both present and absent keys.
            String key = "k" + random.nextInt(700);
            if (random.nextInt(4) < 3) {
                byte value = (byte) random.nextInt(256);
                // put takes the value first and the key second.
                map.put(value, key);
                expected.put(key, value);
            } else {
                // A negative index means the key is absent, and only then is removeAt skipped.
                int index = map.indexOf(key);
                assertEquals(expected.containsKey(key), index >= 0);
                if (index >= 0) {
                    map.removeAt(index);
                    expected.remove(key);
                }
            }
            assertEquals(expected.size(), map.size);
        }
        // The final sweep covers every key the loop could have drawn.
        for (int k = 0; k < 700; k++) {
            String key = "k" + k;
            int index = map.indexOf(key);
            assertEquals(expected.containsKey(key), index >= 0);
            if (index >= 0) {
                assertEquals((byte) expected.get(key), map.values[index]);
            }
        }
    }

    @Test
    void theExternalFormRebuildsAnEqualMap() throws Exception {
        ByteValueMap map = new ByteValueMap();
        for (int i = 0; i < 60; i++) {
            // Key i stores (byte) (i * 3), so key19 holds 57.
            map.put((byte) (i * 3), "key" + i);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            map.writeExternal(out);
        }
        ByteValueMap copy = new ByteValueMap();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy.readExternal(in);
        }
        assertEquals(map.size, copy.size);
        assertEquals(map, copy);
        assertEquals(map.hashCode(), copy.hashCode());
        assertEquals((byte) 57, copy.values[copy.indexOf("key19")]);
    }
}
