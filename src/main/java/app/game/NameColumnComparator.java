/*
 * Orders ChatItem objects by the natural order of their key through one shared instance, and any
 * other type fails the cast.
 */
package app.game;

import java.util.Comparator;

public final class NameColumnComparator implements Comparator
{
	public static final NameColumnComparator INSTANCE = new NameColumnComparator();
	
	public final int compare(final Object first, final Object second)
	{
		final ChatItem s0 = (ChatItem) first;
		final ChatItem s1 = (ChatItem) second;
		return s0.key.compareTo(s1.key);
	}
}
