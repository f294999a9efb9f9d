/*
 * Orders ItemSlot objects by template name using String's natural ordering. The raw compare casts
 * both arguments, so objects of any other type throw ClassCastException.
 */
package app.game;

import java.util.Comparator;

public class ByKeyComparator implements Comparator {

    public static final ByKeyComparator INSTANCE = new ByKeyComparator();

    public int compareByKey(ItemSlot left, ItemSlot right) {
        return left.getTemplateName().compareTo(right.getTemplateName());
    }

    @Override
    public int compare(Object left, Object right) {
        return compareByKey((ItemSlot) left, (ItemSlot) right);
    }
}
