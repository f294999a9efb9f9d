package app.game;

/**
 * Runnable that closes the session, passing false, when run.
 */
public final class SessionCloseTask2 implements Runnable {
	public final ConnectionSession session;

	public SessionCloseTask2(ConnectionSession session) {
		this.session = session;
	}

	@Override
	public final void run() {
		session.close(false);
	}
}
