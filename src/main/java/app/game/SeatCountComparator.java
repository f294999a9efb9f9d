package app.game;

import java.util.Comparator;

public final class SeatCountComparator implements Comparator
{
	public static final SeatCountComparator INSTANCE = new SeatCountComparator();

	/**
	 * Sorts by seat count (size) ascending; both arguments must be ChatItem instances.
	 */
	public final int compare(final Object first, final Object second)
	{
		return Short.compare(((ChatItem) first).size, ((ChatItem) second).size);
	}
}
