/*
 * Orders playlist entries for sorting, using the owning Playlist's entryNames list as a preferred
 * order.
 */
package app.game;

import java.util.Comparator;

public final class ByNameComparator implements Comparator
{
    public final Playlist owner;
    
    public ByNameComparator(final Playlist list) {
        this.owner = list;
    }
    
    // highlighted entries first, then names from the preferred list in its order, then the rest in reverse name order
    @Override
    public final int compare(final Object left, final Object right) {
        final PlaylistEntry first = (PlaylistEntry)left;
        final PlaylistEntry second = (PlaylistEntry)right;
        // Ranks start as the highlighted flags. Only when those match are they reassigned inside
        // the condition to membership in entryNames. Returning secondRank - firstRank then puts
        // the entry ranked 1 first.
        int firstRank = first.highlighted ? 1 : 0;
        int secondRank = second.highlighted ? 1 : 0;
        if (firstRank != secondRank
                || (firstRank = this.owner.entryNames.contains(first.item.label.getName()) ? 1 : 0)
                != (secondRank = this.owner.entryNames.contains(second.item.label.getName()) ? 1 : 0)) {
            return secondRank - firstRank;
        }
        // Neither name is listed, so comparing second to first gives reverse order: "b" sorts
        // before "a".
        if (firstRank == 0) {
            return second.item.label.getName().compareTo(first.item.label.getName());
        }
        return this.owner.entryNames.indexOf(first.item.label.getName()) - this.owner.entryNames.indexOf(second.item.label.getName());
    }
}
