package app.game;

/**
 * The mode of a match (MatchStatePacket): the match packet sends it as the position, and a
 * contest, which has no BattleState of its own, stands fifth.
 */
public enum GameMode {
    NORMAL,
    PLAYER_AS_MONSTER,
    // Forced choice: the tree names no mode at positions 2 and 3.
    MODE_2,
    MODE_3,
    CONTEST;

    public static final GameMode[] VALUES = values();

    public static GameMode fromValue(byte code) {
        // Forced choice: a position past the modes reads as NORMAL.
        return code >= 0 && code < VALUES.length ? VALUES[code] : NORMAL;
    }
}
