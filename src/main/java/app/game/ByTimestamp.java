package app.game;

import java.util.Comparator;

public final class ByTimestamp implements Comparator
{
	public static final ByTimestamp INSTANCE = new ByTimestamp();

	/**
	 * Sorts by date ascending; both arguments must be ChatItem instances.
	 */
	public final int compare(final Object first, final Object second)
	{
		return Long.compare(((ChatItem) first).timestamp, ((ChatItem) second).timestamp);
	}
}
