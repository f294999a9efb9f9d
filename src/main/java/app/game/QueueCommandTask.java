/*
 * During an active battle, creates an effect for the unit's id from the source in slot (1, 0). The
 * effect is attached to the target in slot (0, 0) and queued on the battle HUD as a mode-switch
 * action.
 */
package app.game;

public final class QueueCommandTask implements Runnable {
	public final UnitData unit;

	public QueueCommandTask(UnitData unit) {
		this.unit = unit;
	}

	@Override
	public final void run() {
		BattleState state = Game2.battle;
		// With no battle in progress, nothing is created or queued.
		if (state != null) {
			ScriptRegistry dataManager = ScriptRegistry.instance;
			UnitData unit = this.unit;
			Context4 source = state.getSlot((byte) 1, (byte) 0);
			Context4 target = state.getSlot((byte) 0, (byte) 0);
			Effect handler = dataManager.create(source, unit.unitId);

			// The handler is attached before it is wrapped, so the queued action holds an effect
			// already bound to its target.
			handler.attach(target);

			ModeSwitchAction action = new ModeSwitchAction((byte) 2, handler);
			Game2.gameClient.battleScreen.hud.pending.add(action);
		}
	}
}
