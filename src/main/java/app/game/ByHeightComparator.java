/*
 * Orders NodeHolder objects by ascending height through the shared INSTANCE. Equal heights compare
 * as zero.
 */
package app.game;

import java.util.Comparator;

public final class ByHeightComparator implements Comparator {
	public static final ByHeightComparator INSTANCE = new ByHeightComparator();

	@Override
	public final int compare(Object obj, Object obj2) {
		NodeHolder first = (NodeHolder) obj;
		NodeHolder second = (NodeHolder) obj2;
		return first.height - second.height;
	}
}
