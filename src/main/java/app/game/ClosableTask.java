/*
 * Runnable that closes the held view when it is executed.
 */
package app.game;

public final class ClosableTask implements Runnable {
	public final ClosableView task;

	public ClosableTask(ClosableView task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.close();
	}
}
