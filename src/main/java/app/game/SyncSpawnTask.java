package app.game;

/**
 * The unit's climb onto a platform (EnemyAction): a double jump up, then a step on the spot, the
 * two actions whose lengths time the ResetCellTask that attaches the unit to the platform.
 */
public final class SyncSpawnTask extends TimedTask {
	public final ActiveEntry unit;

	public SyncSpawnTask(final ActiveEntry unit) {
		this.unit = unit;
	}

	@Override
	public final void run() {
		this.unit.renderer.enqueueActions(Direction.nds_jump_double_32_up, Direction.nds_onspot_16_left);
	}
}
