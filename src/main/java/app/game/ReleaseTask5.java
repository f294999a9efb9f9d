/*
 * Runnable that removes an actor entry from its widget canvas, then disposes the entry.
 */
package app.game;

public final class ReleaseTask5 implements Runnable {
	public final ActorEntry entry;

	public ReleaseTask5(ActorEntry actorEntry) {
		this.entry = actorEntry;
	}

	@Override
	public final void run() {
		((Widget) this.entry).canvas.remove(this.entry);
		this.entry.dispose();
	}
}
