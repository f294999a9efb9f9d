package app.game;

import java.util.Comparator;

public final class ItemCodeNameComparator implements Comparator
{
	/**
	 * Sorts item codes by name ascending; both arguments must be ItemCode instances.
	 */
	public final int compare(final Object first, final Object second)
	{
		return ((ItemCode) first).getName().compareTo(((ItemCode) second).getName());
	}
}
