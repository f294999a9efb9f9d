/*
 * Lists the guild member sort columns, each paired with its comparator. VALUES caches one array
 * from values(), which otherwise returns a new copy on every call.
 */
package app.game;

import java.util.Comparator;

public enum GuildMemberSortColumn {
    NAME(MemberNameComparator.INSTANCE),
    DATE(PriorityComparator.INSTANCE),
    RANK(MemberRankComparator.INSTANCE),
    LAST_ONLINE(TimestampComparator.INSTANCE);

    public final Comparator comparator;
    public static final GuildMemberSortColumn[] VALUES;

    static {
        VALUES = values();
    }

    GuildMemberSortColumn(Comparator comparator) {
        this.comparator = comparator;
    }
}
