/*
 * Pairs a name with a type and orders entries by name alone, using String's case-sensitive
 * comparison. Entries with equal names compare as 0 whatever their types.
 */
package app.game;

public final class NamedEntry implements Comparable {
    public String name;
    public byte type;

    public NamedEntry(byte type, String name) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final int compareTo(Object other) {
        NamedEntry entry = (NamedEntry) other;
        return name.compareTo(entry.name);
    }

    public static String getName(NamedEntry state) {
        return state.name;
    }
}
