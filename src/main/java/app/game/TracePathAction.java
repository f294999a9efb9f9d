package app.game;

/**
 * The script ChatLineCommand plays (case 0x1CD). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class TracePathAction extends SceneStarter {
    public TracePathAction(Context4 unit) {
        super(unit);
    }
}
