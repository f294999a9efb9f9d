/*
 * Orders ItemSpec objects by slot, then by kind, both ascending.
 */
package app.game;

import java.util.Comparator;

public final class SlotOrderComparator
        implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ItemSpec left = (ItemSpec) first;
        ItemSpec right = (ItemSpec) second;
        int result;
        if (left.slot != right.slot) {
            // Subtraction gives the sign: slot 2 against slot 5 yields -3, so slot 2 comes first.
            result = left.slot - right.slot;
        } else {
            result = left.kind - right.kind;
        }
        return result;
    }
}
