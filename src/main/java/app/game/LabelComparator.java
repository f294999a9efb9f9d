/*
 * A shared, stateless comparator that orders Nickname objects by their label's compareTo; any
 * other argument type fails its cast.
 */
package app.game;

import java.util.Comparator;

public final class LabelComparator implements Comparator {
	public static final LabelComparator INSTANCE = new LabelComparator();

	@Override
	public final int compare(Object first, Object second) {
		return ((Nickname)first).label.compareTo(((Nickname)second).label);
	}
}
