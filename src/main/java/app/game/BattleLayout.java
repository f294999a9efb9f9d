package app.game;

/**
 * Where things stand in the battle scene: the base point of the player's side and of the
 * opponent's (each unit's sprites are placed from it, Context4.getSpriteTransform), the points an
 * effect aims at on the friendly or the enemy side or for a shown or hidden unit, and the point a
 * trainer's flat sprite starts from. The tree holds none of their values, so each starts at the
 * origin. desyncDebug turns on the battle desync debug output (DesyncDebugCommand).
 */
public final class BattleLayout {
    public static final Vector3 PLAYER_SIDE = new Vector3();
    public static final Vector3 OPPONENT_SIDE = new Vector3();
    public static final Vector3 FRIENDLY = new Vector3();
    public static final Vector3 ENEMY = new Vector3();
    public static final Vector3 shown = new Vector3();
    public static final Vector3 hidden = new Vector3();
    public static final Vector3 DEFAULT = new Vector3();
    public static boolean desyncDebug;

    private BattleLayout() {
    }
}
