/*
 * Fills a ValueSlotMap with 100 keys through a helper that mirrors an insert. It then overwrites,
 * removes and re-adds one key, checking sizes and stored values along the way.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ValueSlotMapTest {
    /** KeyHandler3's insert: locate, store the value, advance only for a new key. */
    private static void record(ValueSlotMap map, long time, int duration) {
        int slot = map.locate(time);
        boolean added = slot >= 0;
        if (!added) {
            // locate gives a negative code for a key already present, decoded as -code - 1. For
            // example, a code of -6 names slot 5, which is overwritten without advancing.
            slot = -slot - 1;
        }
        map.valueSlots[slot] = duration;
        if (added) {
            map.advance(map.cursor);
        }
    }

    @Test
    void aReleaseTimeHoldsItsLastDurationThroughGrowthAndRemoval() {
        ValueSlotMap map = new ValueSlotMap();
        for (long t = 1000; t < 1100; t++) {
            record(map, t, (int) (t - 1000));
        }
        record(map, 1050, 7);

        assertEquals(100, map.size());
        assertEquals(7, map.valueSlots[map.indexOf(1050)]);
        assertEquals(99, map.valueSlots[map.indexOf(1099)]);

        map.removeAt(map.indexOf(1050));
        assertEquals(-1, map.indexOf(1050));
        assertEquals(99, map.size());
        record(map, 1050, 3);
        assertEquals(3, map.valueSlots[map.indexOf(1050)]);
        assertEquals(100, map.size());
    }
}
