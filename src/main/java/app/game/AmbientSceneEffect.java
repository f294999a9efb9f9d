package app.game;

/**
 * The PUNGENT_STENCH ambient battle scene (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class AmbientSceneEffect extends SceneStarter {
    public AmbientSceneEffect(Context4 unit) {
        super(unit);
    }
}
