package app.game;

/**
 * The EYE ambient battle scene (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class SpawnEyeEffect extends SceneStarter {
    public SpawnEyeEffect(Context4 unit) {
        super(unit);
    }
}
