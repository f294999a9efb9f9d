/*
 * Sort options, each carrying the comparator for its field. VALUES caches values(), which would
 * otherwise return a new array on every call.
 */
package app.game;

import java.util.Comparator;

public enum SortField {
	ID(SortKeyComparator.INSTANCE),
	NAME(ByKeyComparator.INSTANCE),
	TYPE(ItemKeyComparator.INSTANCE6),
	POWER(ItemComparator.INSTANCE2),
	PP(LayerOrderComparator.INSTANCE5),
	ACC(DqComparator.INSTANCE3);

	public final Comparator comparator;
	public static final SortField[] VALUES = values();

	private SortField(Comparator comparator) {
		this.comparator = comparator;
	}
}
