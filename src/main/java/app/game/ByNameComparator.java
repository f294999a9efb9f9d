package app.game;

import java.util.Comparator;

public final class ByNameComparator implements Comparator
{
    public final EntryList owner;
    
    public ByNameComparator(final EntryList list) {
        this.owner = list;
    }
    
    // highlighted entries first, then names from the preferred list in its order, then the rest in reverse name order
    @Override
    public final int compare(final Object left, final Object right) {
        final ListEntry first = (ListEntry)left;
        final ListEntry second = (ListEntry)right;
        int firstRank = first.highlighted ? 1 : 0;
        int secondRank = second.highlighted ? 1 : 0;
        // The assignments in this condition run only when highlight ranks tie. The rank variables
        // are then reused for preferred-list membership.
        if (firstRank != secondRank
                || (firstRank = this.owner.preferredOrder.contains(first.item.source.getName()) ? 1 : 0)
                != (secondRank = this.owner.preferredOrder.contains(second.item.source.getName()) ? 1 : 0)) {
            return secondRank - firstRank;
        }
        if (firstRank == 0) {
            return second.item.source.getName().compareTo(first.item.source.getName());
        }
        // Both names are in the preferred list here, so neither indexOf returns -1.
        return this.owner.preferredOrder.indexOf(first.item.source.getName()) - this.owner.preferredOrder.indexOf(second.item.source.getName());
    }
}
