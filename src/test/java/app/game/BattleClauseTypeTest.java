package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class BattleClauseTypeTest {

    @Test
    void aBattlesClauseMaskNamesOnlyTheClausesInForce() {
        // MatchStatePacket reads this mask at battle start: bit n is the clause of bit index n, and
        // SELF_KO (bit 4) is not in force even when its bit is set.
        assertArrayEquals(new BattleClauseType[] {BattleClauseType.EVASION, BattleClauseType.OHKO},
                BattleClauseType.clausesFromMask((byte) 0x05));
        assertArrayEquals(new BattleClauseType[] {BattleClauseType.UNIQUE_ITEM},
                BattleClauseType.clausesFromMask((byte) 0x30));
        assertSame(BattleClauseType.NO_CLAUSES, BattleClauseType.clausesFromMask((byte) 0));
    }
}
