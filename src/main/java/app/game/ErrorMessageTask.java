/*
 * Runnable that logs, at level -1, one of two text entries chosen by whether the platform logger
 * is active.
 */
package app.game;

public final class ErrorMessageTask implements Runnable {

	public final Console listener;

	public ErrorMessageTask(Console listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.log(-1, Logger3.platform.isActive() ? Strings2.text(1378) : Strings2.text(1379));
	}
}
