package app.game;

/**
 * The script ItemUseEffect plays (aimed at the second unit). Stand-in: its script is not in the tree, so it builds SceneStarter's
 * empty layer.
 */
public final class ItemEffectScene extends SceneStarter {
    public ItemEffectScene(Context4 unit) {
        super(unit);
    }
}
