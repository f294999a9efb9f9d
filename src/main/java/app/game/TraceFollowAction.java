package app.game;

/**
 * The script ChatLineCommand plays (case 0x169). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class TraceFollowAction extends SceneStarter {
    public TraceFollowAction(Context4 unit) {
        super(unit);
    }
}
