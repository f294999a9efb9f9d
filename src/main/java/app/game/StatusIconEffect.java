package app.game;

/**
 * A stat change shown at once (StatStageAction): applyStatus changes the target's stat stage, refreshes its
 * panel on the board and builds the script. Stand-in: the change's script is not in the tree, so
 * it builds SceneStarter's empty layer.
 */
public final class StatusIconEffect extends SceneStarter {
    public final Board board;

    public StatusIconEffect(Board board, Context4 unit) {
        super(unit);
        this.board = board;
    }

    @Override
    public final Effect applyStatus(Region stat, byte delta) {
        if (stat != null) {
            this.target.addStatStage(stat, delta);
            this.board.view(this.target).refresh();
        }
        return this.build();
    }
}
