/*
 * Board action that appends a SessionState for the stored position and unpauses the board's
 * battle, resetting its turn index to 0.
 */
package app.game;

public final class ResetAndAddAction extends Action {
	public GridPos action;

	@Override
	public final void perform(Board field) {
		GridPos position = this.action;
		field.entries.add(new SessionState(position));
		// field.battle must be non-null here.
		BattleState state = field.battle;
		state.paused = false;
		state.turnIndex = 0;
	}

	public ResetAndAddAction(GridPos position, boolean flag) {
		super();
		this.action = position;
	}
}
