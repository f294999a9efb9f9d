/*
 * Orders entities by the part of their display name before the first parenthesis, then by
 * ascending index; "Foo(b)" at index 2 sorts after "Foo(a)" at index 1.
 */
package app.game;

import java.util.Comparator;

public final class MethodNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Entity left = (Entity) first;
        Entity right = (Entity) second;
        String leftName = left.getDisplayName().split("\\(")[0];
        String rightName = right.getDisplayName().split("\\(")[0];
        return leftName.compareTo(rightName) != 0 ? leftName.compareTo(rightName) : left.index - right.index;
    }
}
