/*
 * Timed task that enqueues, on the session outbox, a FlagsPacket with both flags false for the
 * source task's callback entity.
 */
package app.game;

public final class ShowSourceTask extends TimedTask {
	public final DelayedShowTask source;

	@Override
	public final void run() {
		EntityInfo c = this.source.callback;
		Game2.session.outbox.enqueue(new FlagsPacket(c, false, false));
	}

	public ShowSourceTask(DelayedShowTask task) {
		this.source = task;
	}
}
