/*
 * Runnable that removes the given widget from the session when it runs, so the removal can be
 * queued as a task.
 */
package app.game;

public final class DeferredCallTask implements Runnable {
	public final GameSession owner;
	public final Widget argument;

	@Override
	public final void run() {
		this.owner.remove(this.argument);
	}

	public DeferredCallTask(Widget argument, GameSession owner) {
		super();
		this.argument = argument;
		this.owner = owner;
	}
}
