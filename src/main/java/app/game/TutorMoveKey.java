/*
 * Sort key for layers: entries with primary set sort first, then by Strings2.toSortKey of each
 * layer's displayKey.
 */
package app.game;

public final class TutorMoveKey implements Comparable {
    public final boolean primary;
    public final UnitData layer;
    public final int order;

    public TutorMoveKey(final UnitData layer, final boolean primary, final int order) {
        this.layer = layer;
        this.primary = primary;
        this.order = order;
    }

    @Override
    public final int compareTo(final Object o) {
        final TutorMoveKey sortKey;
        final boolean primary;
        // Arguments are reversed, so a primary key compared with a non-primary one gives -1; order
        // plays no part.
        if ((primary = (sortKey = (TutorMoveKey)o).primary) != this.primary) {
            return Boolean.compare(primary, this.primary);
        }
        return Strings2.toSortKey(this.layer.displayKey).compareTo(Strings2.toSortKey(sortKey.layer.displayKey));
    }
}
