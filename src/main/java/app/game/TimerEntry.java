/*
 * Timer record owned by an event source, with priority defaulting to 10.
 */
package app.game;

public final class TimerEntry {
	public final InputEvent2 owner;
	public int state;
	public int priority;
	public boolean active;
	public Runnable callback;

	public TimerEntry(final InputEvent2 eventSource) {
		super();
		this.priority = 10;
		this.owner = eventSource;
	}

	public final void cancel() {
		final int value = this.state;
		// A positive state resets to 0 and removes the entry from the owner's timers; a negative
		// state becomes -3; zero changes nothing.
		if (value > 0) {
			this.state = 0;
			this.owner.timers.remove(this);
		} else if (value < 0) {
			this.state = -3;
		}
	}
}
