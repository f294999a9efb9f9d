package app.game;

public final class SortKey2 implements Comparable {
    public final boolean primary;
    public final UnitData layer;
    public final int order;

    public SortKey2(final UnitData layer, final boolean primary, final int order) {
        this.layer = layer;
        this.primary = primary;
        this.order = order;
    }

    /**
     * Keys with primary true sort first, because the arguments are swapped against natural Boolean
     * order. Within the same flag, keys order by their converted display keys.
     */
    @Override
    public final int compareTo(final Object o) {
        final SortKey2 sortKey;
        final boolean primary;
        if ((primary = (sortKey = (SortKey2)o).primary) != this.primary) {
            return Boolean.compare(primary, this.primary);
        }
        return Strings2.toSortKey(this.layer.displayKey).compareTo(Strings2.toSortKey(sortKey.layer.displayKey));
    }
}
