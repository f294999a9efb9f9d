package app.game;

import java.util.Comparator;

/**
 * Comparator for member queue entries.
 * Sorts by owner's order in ascending order.
 */
public final class MemberRankComparator implements Comparator {

	/** Shared instance */
	public static final MemberRankComparator INSTANCE = new MemberRankComparator();

	@Override
	public final int compare(Object arg0, Object arg1) {
		QueueEntry r0 = (QueueEntry) arg0;
		QueueEntry r1 = (QueueEntry) arg1;

		// Negative when r0's owner sorts first; assumes order values are small enough that the
		// difference fits in an int.
		return (r0.owner.index - r1.owner.index);
	}
}
