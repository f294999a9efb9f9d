/*
 * Checks how Camera maps a byte id to a boosted and a reduced Region. The id divided by five picks
 * the boosted stat and the remainder picks the reduced one. Ids where both picks match change
 * nothing. Ids outside 0..24 give no Camera.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CameraTest {

    @Test
    void aNatureRaisesTheStatOfItsFifthAndLowersTheStatOfItsRemainder() {
        Camera nature = Camera.fromIndex((byte) 3);
        assertEquals(Region.ATTACK, nature.boostedStat);
        assertEquals(Region.SP_ATTACK, nature.reducedStat);
        // 23 = 4 * 5 + 3, so quotient 4 picks SP_DEFENSE and remainder 3 picks SP_ATTACK, the same
        // remainder as index 3.
        assertEquals(Region.SP_DEFENSE, Camera.fromId((byte) 23).boostedStat);
        assertEquals(Region.SP_ATTACK, Camera.fromId((byte) 23).reducedStat);
    }

    @Test
    void aNatureThatWouldRaiseAndLowerOneStatChangesNothing() {
        // Steps of 6 visit 0, 6, 12, 18 and 24, where quotient and remainder agree (0/0 through
        // 4/4).
        for (int n = 0; n < 25; n += 6) {
            assertNull(Camera.fromId((byte) n).boostedStat);
            assertNull(Camera.fromId((byte) n).reducedStat);
        }
    }

    @Test
    void anIdOutsideTheTwentyFiveNaturesIsNone() {
        assertNull(Camera.fromId((byte) 25));
        assertNull(Camera.fromIndex((byte) -1));
    }
}
