package app.game;

public final class ResetCellTask extends TimedTask {
	public final EnemyAction cell;
	public final ActiveEntry        board;

	public ResetCellTask(final EnemyAction cf, final ActiveEntry h) {
		super();
		this.cell = cf;
		this.board = h;
	}

	@Override
	public final void run() {
		// Reattaches the model at Vector3.Zero before clearing the pending flag for the same index.
		board.renderer.attachModel(cell.board.tweenActors[cell.index], false, Vector3.Zero);
		cell.board.tweenDone[cell.index] = false;
	}
}
