package app.game;

/** Sleeps for as long as possible, returning early only when interrupted. */
public final class KeepAliveTask implements Runnable {
	@Override
	public void run() {
		try {
			// Any exception, interruption included, is swallowed, so the thread simply ends.
			Thread.sleep(Long.MAX_VALUE);
		} catch (Exception e) {
		}
	}
}
