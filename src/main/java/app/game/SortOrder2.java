package app.game;

import java.util.Comparator;

/**
 * Each order carries the comparator used to sort by it.
 */
public enum SortOrder2 {
    NAME(MemberNameComparator.INSTANCE),
    DATE(PriorityComparator.INSTANCE),
    RANK(MemberRankComparator.INSTANCE),
    LAST_ONLINE(TimestampComparator.INSTANCE);

    public final Comparator comparator;
    public static final SortOrder2[] VALUES;

    static {
        // Cached because values() returns a new array on every call.
        VALUES = values();
    }

    SortOrder2(Comparator comparator) {
        this.comparator = comparator;
    }
}
