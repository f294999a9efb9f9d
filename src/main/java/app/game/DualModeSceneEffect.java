package app.game;

/**
 * The ANNIV_FRIENDS_R0 ambient battle scene, or with shiny set its ANNIV_FRIENDS_R0_SHINY form
 * (SceneTask). Stand-in: its
 * script is not in the tree, so it builds SceneStarter's empty layer.
 */
public final class DualModeSceneEffect extends SceneStarter {
    public final boolean shiny;

    public DualModeSceneEffect(Context4 unit, boolean shiny) {
        super(unit);
        this.shiny = shiny;
    }
}
