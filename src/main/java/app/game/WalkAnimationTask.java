package app.game;

/**
 * Scheduled walk-animation action for a map entity movement.
 */
public final class WalkAnimationTask extends TimedTask {

	/** Walk direction: 0 down, 2 left, 3 right, anything else up. */
	public final byte direction;

	/** Unit whose walk animation will start. */
	public final ActiveEntry unit;

	/**
	 * @param _direction walk direction
	 * @param _unit     unit to animate
	 */
	public WalkAnimationTask(byte _direction, ActiveEntry _unit) {
		super();
		direction = _direction;
		unit = _unit;
	}

	@Override
	public final void run() {

		Direction dir;
		// Value 1 and any unlisted value fall through to up.
		switch (direction) {
			case 0x00:
				dir = Direction.nds_walk_12_down;
				break;
			case 0x02:
				dir = Direction.nds_walk_12_left;
				break;
			case 0x03:
				dir = Direction.nds_walk_12_right;
				break;
			default:
				dir = Direction.nds_walk_12_up;
				break;
		}

		// The walk step is queued twice before hiding. The parent is hidden as well, so
		// unit.parent must be non-null.
		unit.renderer.enqueueActions(dir, dir, Direction.nds_hide);
		unit.parent.renderer.enqueueActions(Direction.nds_hide);
	}
}
