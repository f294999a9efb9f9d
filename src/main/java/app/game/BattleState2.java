package app.game;

/** The stage a battle is in, as the match packet sends it (code = position). */
public enum BattleState2 {
    STANDARD(true, false, false),
    RUNNING(true, false, false),
    STATE_TEAM_PREVIEW(false, false, true),
    STATE_TEAM_PREVIEW_SELF_READONLY(false, false, true),
    REPLAY(true, true, false);

    public static final BattleState2[] VALUES = values();

    /** The battle is under way. */
    public final boolean ready;
    /** The battle is a replay: the packet carries the lock and the remaining counter. */
    public final boolean replay;
    private final boolean floatingGui;

    BattleState2(boolean ready, boolean replay, boolean floatingGui) {
        this.ready = ready;
        this.replay = replay;
        this.floatingGui = floatingGui;
    }

    public static BattleState2 fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : STANDARD;
    }

    /** The team preview shows the unit panels floating over the sprites. */
    public final boolean usesFloatingGui() {
        return this.floatingGui;
    }
}
