/*
 * Defers BattleActionRules.alignSize on the stored owner and request until run is called.
 */
package app.game;

public final class ForwardingTask implements Runnable {
	public final BattleActionRules owner;
	public final BoardPiece request;

	public ForwardingTask(BattleActionRules owner, BoardPiece request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		BattleActionRules.alignSize(owner, request);
	}
}
