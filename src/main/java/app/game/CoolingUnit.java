package app.game;

/**
 * A contest: its entries (one per side, each with one unit), the condition judged (coolLevel),
 * its index and the round reached.
 */
public final class CoolingUnit extends BattleState {
    public ContestCategory coolLevel;
    public byte coolIndex;
    public short roundNumber;

    public CoolingUnit(BattleType battleType, BattleState2 state, int battleId, byte ruleFlags, Terrain terrain, GameMode gameMode,
            BattleMode partner, boolean hasBit2, SortMode[] mapIds, BattleClauseType[] clauses, byte playerSide, boolean replay,
            Status[] sideRules, Context4[][] units) {
        super(battleType, state, battleId, ruleFlags, (byte) 0, terrain, gameMode, (byte) -1, (short) 0, partner, hasBit2, false, mapIds,
                clauses, BattleType.CONTEST, Region.EMPTY, playerSide, replay, sideRules, units);
    }

    public final int getEntryCount() {
        return this.getSideCount();
    }

    public final Status getEntry(byte entry) {
        return this.getSideRule(entry);
    }

    public final int size() {
        return this.getSideCount();
    }

    /** The player watches: no entry of the contest is the player's. */
    public final boolean isSpectator() {
        return this.playerSide < 0 || this.playerSide >= this.getSideCount();
    }
}
