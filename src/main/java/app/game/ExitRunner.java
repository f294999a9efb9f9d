/*
 * Ends the whole JVM with exit status 1 each time run is called.
 */
package app.game;

public final class ExitRunner implements Runnable {
	@Override
	public final void run() {
		System.exit(1);
	}
}
