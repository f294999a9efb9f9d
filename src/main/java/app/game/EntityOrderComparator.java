/*
 * Orders entities so that those with a window come first, then by descending rank, then by
 * descending index; any argument that is not an Entity makes the cast throw.
 */
package app.game;

import java.util.Comparator;

public final class EntityOrderComparator implements Comparator {
	@Override
	public final int compare(Object left, Object right) {
		Entity leftEntry  = (Entity) left;
		Entity rightEntry = (Entity) right;

		Attachment leftWindow = leftEntry.window;
		Attachment rightWindow = rightEntry.window;

		boolean leftEmpty = (leftWindow == null);
		boolean rightEmpty = (rightWindow == null);

		int result = 0;
		if (leftEmpty != rightEmpty) {
			// Left has a window and right does not: 0 - 1 = -1, so left sorts first.
			result = ((rightWindow == null) ? 0 : 1) - ((leftWindow == null) ? 0 : 1);
		} else if(leftEntry.rank != rightEntry.rank ){
			result =  rightEntry.rank - leftEntry.rank;
		} else {
			result = rightEntry.index - leftEntry.index;
		}
		return result;
	}
}
