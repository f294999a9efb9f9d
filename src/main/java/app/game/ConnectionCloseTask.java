/*
 * Runnable that closes the held connection session when executed, passing false.
 */
package app.game;

public final class ConnectionCloseTask implements Runnable {
	public final ConnectionSession session;

	public ConnectionCloseTask(ConnectionSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		session.close(false);
	}
}
