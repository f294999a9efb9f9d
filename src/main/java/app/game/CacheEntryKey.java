package app.game;

import java.util.Comparator;

/**
 * One entry of a staff player lookup (ServerListPacket): two ints, a key value and its
 * description, shown as a line of the player info window.
 */
public final class CacheEntryKey {
    // Entries are listed by id, then by kind.
    public static final Comparator<CacheEntryKey> SORT_ORDER =
            Comparator.<CacheEntryKey>comparingInt(e -> e.id).thenComparingInt(e -> e.kind);

    public final int id;
    public final String value;
    public final int kind;
    public String description = "";

    public CacheEntryKey(int id, String value, int kind) {
        this.id = id;
        this.value = value;
        this.kind = kind;
    }
}
