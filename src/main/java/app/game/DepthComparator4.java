package app.game;

import java.util.Comparator;

public final class DepthComparator4 implements Comparator
{
	public static final DepthComparator4 INSTANCE = new DepthComparator4();

	/**
	 * Sorts by seat count (size) ascending; both arguments must be ChatItem instances.
	 */
	public final int compare(final Object first, final Object second)
	{
		return Short.compare(((ChatItem) first).size, ((ChatItem) second).size);
	}
}
