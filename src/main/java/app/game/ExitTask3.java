/*
 * Task that terminates the JVM with exit status 1 when run.
 */
package app.game;

public final class ExitTask3 implements Runnable {
	@Override
	public final void run() {
		System.exit(1);
	}
}
