package app.game;

/**
 * The RED_DRAGON ambient battle scene (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class BackdropSceneEffect extends SceneStarter {
    public BackdropSceneEffect(Context4 unit) {
        super(unit);
    }
}
