package app.game;

/**
 * The SNOWFLAKES ambient battle scene (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class SnowflakeScreen extends SceneStarter {
    public SnowflakeScreen(Context4 unit) {
        super(unit);
    }
}
