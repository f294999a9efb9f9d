package app.game;

public final class ResetCellTask extends TimedTask {
	public final EnemyAction cell;
	public final Unit        board;

	public ResetCellTask(final EnemyAction cf, final Unit h) {
		super();
		this.cell = cf;
		this.board = h;
	}

	@Override
	public final void run() {
		// Reattaches the model at Vec3.Zero before clearing the pending flag for the same index.
		board.events.attachModel(cell.board.models[cell.index], false, Vec3.Zero);
		cell.board.pending[cell.index] = false;
	}
}
