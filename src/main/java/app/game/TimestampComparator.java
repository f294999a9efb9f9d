package app.game;

import java.util.Comparator;

/**
 * Singleton comparator for {@link QueueEntry} items ordered by their
 * timestamp. Urgent entries compare as if stamped with the current time.
 */
public final class TimestampComparator implements Comparator {

	/** The single shared instance; use this field rather than instantiating. */
	public static final TimestampComparator INSTANCE = new TimestampComparator();

	@Override
	public final int compare(Object o1, Object o2) {
		QueueEntry first = (QueueEntry) o1;
		QueueEntry second = (QueueEntry) o2;

		int val1 = first.getItem().size;
		int val2 = second.getItem().size;

		// Urgent entries use the current time in seconds instead of their own stamp.
		if (first.urgent == true) {
			// The millisecond clock divided by 1000.0 and cast gives whole seconds, e.g.
			// 1700000000999 ms becomes 1700000000.
			val1 = (int) (System.currentTimeMillis() / 1000.0);
		}
		if (second.urgent == true) {
			val2 = (int) (System.currentTimeMillis() / 1000.0);
		}

		// A positive result means the first entry is later. Urgent entries read the clock on every
		// call, so their order depends on when the comparison runs.
		return val1 - val2;
	}
}
