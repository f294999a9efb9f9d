/*
 * Sort choices, each carrying a comparator; VALUES caches values() so callers skip a fresh array
 * copy each time.
 */
package app.game;

import java.util.Comparator;

public enum SortOrder {
    NAME(NameComparator.NAME_ORDER),
    DATE(ByHeightComparator.INSTANCE),
    LAST_ONLINE(ExpiryOrderComparator.BY_EXPIRY);

    public static final SortOrder[] VALUES = SortOrder.values();

    public final Comparator comparator;

    SortOrder(Comparator comparator) {
        this.comparator = comparator;
    }

}
