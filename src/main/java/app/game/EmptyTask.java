/*
 * A Runnable whose run does nothing, for places that require a task.
 */
package app.game;

public final class EmptyTask implements Runnable {

	@Override
	public final void run() { }
	
}
