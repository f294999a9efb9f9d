/*
 * Samples NPC movement patterns from the TileRegistry singleton and checks which directions each
 * may yield, with null allowed as staying put. Every test uses the same registry instance, so the
 * pattern objects are shared between tests.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** NPC movement patterns, as NpcActor looks them up by table, pattern key and facing. */
class TileRegistryTest {

    @Test
    void upDownWandererOnlyWalksUpOrDownOrStays() {
        Cell pattern = TileRegistry.getInstance().lookupEntry((byte) 0, (byte) 3, (byte) 0);
        List<Direction> allowed = Arrays.asList(Direction.walk_up, Direction.walk_down, null);
        Set<Direction> seen = new HashSet<>();
        // Two hundred steps sample the pattern. The final check needs both up and down to appear,
        // so a pattern stuck on one direction fails.
        for (int step = 0; step < 200; step++) {
            Direction picked = pattern.pickItem(step, 1, 1);
            assertTrue(allowed.contains(picked));
            seen.add(picked);
        }
        assertTrue(seen.contains(Direction.walk_up) && seen.contains(Direction.walk_down));
    }

    @Test
    void secondaryUpDownLookerOnlyLooksUpOrDown() {
        Cell pattern = TileRegistry.getInstance().lookupEntry((byte) 2, (byte) 45, (byte) 0);
        List<Direction> allowed = Arrays.asList(Direction.nds_look_up, Direction.nds_look_down, null);
        for (int step = 0; step < 200; step++) {
            assertTrue(allowed.contains(pattern.pickItem(step, 1, 1)));
        }
    }

    @Test
    void primaryPatternIsSharedByBothPrimaryTables() {
        TileRegistry registry = TileRegistry.getInstance();
        Cell first = registry.getTile((byte) 0, (byte) 3);
        // Tables 0 and 1 return the very same Cell object for key 3, and that cell carries the
        // primary flag.
        assertSame(first, registry.getTile((byte) 1, (byte) 3));
        assertTrue(first.primary);
    }

    @Test
    void pacingPatternPicksItsPairByFacingAndAlternates() {
        Cell pair = TileRegistry.getInstance().lookupEntry((byte) 2, (byte) 20, (byte) 1);
        // With facing 1 the pacing pair starts up on step 0 and swaps on each step, so even steps
        // give up and odd steps give down.
        assertEquals(Direction.nds_walk_16_up, pair.pickItem(0, 1, 1));
        assertEquals(Direction.nds_walk_16_down, pair.pickItem(1, 1, 1));
        assertEquals(Direction.nds_walk_16_up, pair.pickItem(2, 1, 1));
    }
}
