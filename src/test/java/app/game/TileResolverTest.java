/*
 * Checks how TileResolver.pickFrame chooses a sprite frame from a row and a step column. Frames
 * come first from fixed row starts, then from a row table once tile 40 has an entry in
 * lookupCache.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TileResolverTest {

    static byte frame(TileResolver resolver, int row, int column, boolean alternate, boolean extended) {
        return resolver.pickFrame((short) 40, (byte) 0, (byte) row, (byte) column, alternate, extended, true);
    }

    @Test
    void aSpriteFrameIsItsRowsFirstFrameAndTheStepsParity() {
        TileResolver resolver = new TileResolver();
        // The values fit row start plus column parity: row 2 starts at 4, so column 1 gives 5; row
        // 3 starts at 6, so column 2 gives 6; extended rows start at 7, so column 1 gives 8.
        assertEquals(2, frame(resolver, 0, 0, false, false));
        assertEquals(5, frame(resolver, 2, 1, false, false), "an odd step takes the frame after the row's first");
        assertEquals(6, frame(resolver, 3, 2, false, false));
        assertEquals(7, frame(resolver, 2, 3, true, false), "alternate sprites start row 2 at 6");
        assertEquals(9, frame(resolver, 3, 0, true, false));
        assertEquals(8, frame(resolver, 3, 1, false, true), "extended sprites share one start for rows 2 and 3");
        assertEquals(7, frame(resolver, 2, 0, true, true), "extended wins over alternate");
    }

    @Test
    void aTileWithCachedFramesReadsTheRowTable() {
        TileResolver resolver = new TileResolver();
        resolver.lookupCache.put(40, new Object());
        resolver.rowTable[1] = new byte[] {11, 12, 13, 14};
        assertEquals(13, frame(resolver, 1, 2, false, false));
        // Row 1's table has four entries: column 2 reads 13 directly, while column 5 is past the
        // end and reads index 3 (5 - 2), giving 14.
        assertEquals(14, frame(resolver, 1, 5, false, false), "a step past the table goes back two frames");
        assertEquals(4, frame(resolver, 0, 1, false, true), "extended sprites never read the table");
    }
}
