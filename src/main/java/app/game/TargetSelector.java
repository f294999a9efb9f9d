package app.game;

/**
 * The script AnnounceCommand plays (when the unit joins). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class TargetSelector extends SceneStarter {
    public TargetSelector(Context4 unit) {
        super(unit);
    }
}
