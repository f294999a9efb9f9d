package app.game;

/**
 * The script MessageAction2 plays (aimed at the target). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class TargetAction extends SceneStarter {
    public TargetAction(Context4 unit) {
        super(unit);
    }
}
