package app.game;

/**
 * The WHITE_CAT ambient battle scene (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class OverlaySceneEffect extends SceneStarter {
    public OverlaySceneEffect(Context4 unit) {
        super(unit);
    }
}
