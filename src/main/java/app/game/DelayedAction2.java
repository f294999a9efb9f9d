/*
 * Runnable that sets the wrapped worker's state to 2 when run.
 */
package app.game;

public final class DelayedAction2 implements Runnable {
	public final Worker worker;
	
	public DelayedAction2 (Worker worker) {
		this.worker = worker;
	}
	
	@Override
	public final void run () { worker.setState((byte)2); }
}
