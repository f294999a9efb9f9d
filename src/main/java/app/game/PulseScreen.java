package app.game;

/**
 * The script TeleportAction plays (aimed at the target). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class PulseScreen extends SceneStarter {
    public PulseScreen(Context4 unit) {
        super(unit);
    }
}
