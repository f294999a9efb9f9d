package app.game;

/**
 * Deferred runnable that performs an action for a MonsterPartyPanel.
 */
public final class DelayedActionRunnable implements Runnable {
	/** MonsterPartyPanel refreshed after the action. */
	public final MonsterPartyPanel target;

	/** Action identifier. */
	public final short action;

	/** Flag passed on when checking whether the action needs a target. */
	public final boolean force;

	/** Entity the action is performed for. */
	public final GameState source;

	/**
	 * Creates a new runnable for the given MonsterPartyPanel and action.
	 *
	 * @param _target panel refreshed after the action
	 * @param _action action identifier
	 * @param _force flag passed to the target check
	 * @param _source entity the action is performed for
	 */
	public DelayedActionRunnable(MonsterPartyPanel _target, short _action,
			boolean _force, GameState _source) {
		target = _target;
		action = _action;
		force = _force;
		source = _source;
	}

	/**
	 * Executes the deferred action with the stored MonsterPartyPanel and parameters.
	 */
	@Override
	public final void run() {
		// When a target is needed, the panel refresh waits for the action's completion callback.
		// Otherwise it happens immediately below.
		if (StringUtil4.requiresTarget(action, force)) {
			Console.instance.beginAction(
				target, source, action, target.x, target.y,
				() -> {
					target.refreshSlots();
					target.relayout();
				});
		}

		else {
			Controller4 session = Game2.session;
			// Source must be non-null here, since its id is read even for action 19.
			int sourceId = source.id;

			// Action 19 is handled locally; any other action is sent as a request.
			if (action == 19) {
				session.onAuthReply(true, null);
			} else {
				session.outbox.send(new PositionPacket(sourceId, 0, 0, action));
			}

			target.refreshSlots();
			target.relayout();
		}
	}

}
