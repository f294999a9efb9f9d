/*
 * Orders item slots by template rank, then by template name when ranks tie. Ranks 0 and 101 are
 * treated as 100, so they sort alongside rank 100.
 */
package app.game;

public final class DqComparator
extends ByKeyComparator {
    /**
     * Shared stateless instance.
     */
    public static final DqComparator INSTANCE3 = new DqComparator();

    @Override
    public final int compareByKey(ItemSlot arg0, ItemSlot arg1) {
        byte dq0 = arg0.template.rank;
        byte normalizedDq0 = dq0 == 0 || dq0 == 101 ? (byte)100 : dq0;
        byte dq1 = arg1.template.rank;
        byte normalizedDq1 = dq1 == 0 || dq1 == 101 ? (byte)100 : dq1;
        if (normalizedDq0 != normalizedDq1) {
            // Example: rank 0 against rank 50 gives 100 - 50 = 50, so rank 0 sorts after rank 50.
            return (dq0 == 0 || dq0 == 101 ? 100 : dq0) - (dq1 == 0 || dq1 == 101 ? 100 : dq1);
        }
        return arg0.getTemplateName().compareTo(arg1.getTemplateName());
    }

    @Override
    public final int compare(Object o, Object o1) {
        return this.compareByKey((ItemSlot)o, (ItemSlot)o1);
    }
}
