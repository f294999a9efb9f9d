/*
 * Sends a message holding false and the unit registry's selfId through the session outbox.
 */
package app.game;

public final class SessionRefreshTask implements Runnable {
	@Override
	public final void run() {
		final GameSession2 session;
		(session = Game2.session).outbox.send(new BoolIntMessage(false, Game2.unitRegistry.selfId));
	}
}
