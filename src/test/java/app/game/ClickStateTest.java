/*
 * Checks EnemySpec.hasFlag for each ClickState rank. Each rank below LEADER tests its bit against
 * its own short field. LEADER passes any bit.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClickStateTest {

    @Test
    void eachRankChecksItsOwnPermissionsAndTheLeaderHasAll() {
        // speed, move, shoot, hit, die flags: one set per rank below the leader.
        EnemySpec spec = new EnemySpec(0, "", "", 0, "", 0, (short) 16, (short) 8, (short) 4, (short) 2, (short) 1, 0, new String[0]);
        assertTrue(spec.hasFlag(ClickState.MEMBER, (short) 1));
        // MEMBER's field is 1, so bit 2 must be absent for it.
        assertFalse(spec.hasFlag(ClickState.MEMBER, (short) 2));
        assertTrue(spec.hasFlag(ClickState.STAFF, (short) 2));
        assertTrue(spec.hasFlag(ClickState.MODERATOR, (short) 4));
        assertTrue(spec.hasFlag(ClickState.OFFICER, (short) 8));
        assertTrue(spec.hasFlag(ClickState.COUNCIL, (short) 16));
        // 0x7FFF sets all fifteen low bits, and LEADER still passes.
        assertTrue(spec.hasFlag(ClickState.LEADER, (short) 0x7FFF));
    }
}
