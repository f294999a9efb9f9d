package app.game;

import java.util.Comparator;

/**
 * Orders items by title, ignoring case first.
 */
public final class NameComparator5 implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        int r;
        if ((r = String.CASE_INSENSITIVE_ORDER.compare(((SortedItem) o1).getTitle(),
                ((SortedItem) o2).getTitle())) == 0) {
            // Case-sensitive tiebreak, so titles that differ only in case still get a fixed order:
            // "ABC" sorts before "abc".
            r = ((SortedItem) o1).getTitle().compareTo(((SortedItem) o2).getTitle());
        }
        return r;
    }
}
