package app.game;

public final class SyncSpawnTask extends TimedTask {
	public final ActiveEntry unit;

	public SyncSpawnTask(final ActiveEntry unit) {
		this.unit = unit;
	}

	// Forced choice: the two actions whose lengths EnemyAction adds up before its ResetCellTask.
	@Override
	public final void run() {
		this.unit.renderer.enqueueActions(Direction.nds_jump_double_32_up, Direction.nds_onspot_16_left);
	}
}
