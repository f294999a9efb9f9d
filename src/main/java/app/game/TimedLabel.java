/*
 * Immutable tag holding a label with an offset, duration and delay; the shorter constructors set
 * each omitted value to zero.
 */
package app.game;

public final class TimedLabel implements Tag {
	public final String label;
	public final long offset;
	public final long duration;
	public final long delay;

	public TimedLabel(final String s) {
		this(s, 0L, 0L);
	}

	/**
	 * The single long given here becomes the delay, not the offset.
	 */
	public TimedLabel(final String label, final long n) {
		this(label, 0L, 0L, n);
	}

	public TimedLabel(final String label, final long n, final long n2) {
		this(label, n, n2, 0L);
	}

	public TimedLabel(final String label, final long offset, final long duration, final long delay) {
		this.label = label;
		this.offset = offset;
		this.duration = duration;
		this.delay = delay;
	}
}
