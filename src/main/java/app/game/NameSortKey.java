/*
 * Sort key that orders priority entries before non-priority ones, then orders by name using
 * String.compareTo.
 */
package app.game;

public final class NameSortKey implements Comparable {
    public String name;
    public boolean priority;

    public NameSortKey(String name, boolean priority) {
        this.name = name;
        this.priority = priority;

    }

    @Override
    public final int compareTo(Object o2) {
        int result = 0;
        // When priority differs, names are ignored; this=false and other=true gives 1.
        if (((NameSortKey) o2).priority != this.priority) {
            result = ((NameSortKey) o2).priority == true ? 1 : -1;
        } else {
            result = this.name.compareTo(((NameSortKey) o2).name);
        }
        return result;
    }
}
