/*
 * Checks SortMode's lookups. fromMask lists the mode of each set bit in bit order. best picks the
 * lowest-ranked mode and first takes the first one. Both return null when there is nothing to
 * choose, and fromId and fromCode give null for unknown input.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class SortModeTest {

    @Test
    void aMaskNamesTheFormatsOfItsBitsAndTheBestIsTheLowestRank() {
        // Bits 0 and 1 are both set, so both modes come back, in bit order.
        SortMode[] modes = SortMode.fromMask((byte) 0b11);
        assertArrayEquals(new SortMode[]{SortMode.DEFAULT, SortMode.RANDOMS}, modes);
        assertArrayEquals(new SortMode[]{SortMode.RANDOMS}, SortMode.fromMask((byte) 0b10));
        assertSame(SortMode.DEFAULT, SortMode.best(new SortMode[]{SortMode.RANDOMS, SortMode.DEFAULT}));
        assertSame(SortMode.RANDOMS, SortMode.first(SortMode.fromMask((byte) 0b10)));
        // NONE passed as the list yields no best mode.
        assertNull(SortMode.best(SortMode.NONE));
        assertNull(SortMode.first(SortMode.fromMask((byte) 0)));
    }

    @Test
    void anIdNoFormatHasReadsAsNone() {
        assertSame(SortMode.RANDOMS, SortMode.fromId((byte) 1));
        assertNull(SortMode.fromId((byte) 2));
        assertNull(SortMode.fromCode((byte) -1));
    }
}
