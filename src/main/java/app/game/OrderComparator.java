/*
 * Orders ItemData objects by variant ascending.
 */
package app.game;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ItemData left = (ItemData)first;
      ItemData right = (ItemData)second;
      // -1 means "no order" and sorts last
      int leftOrder = left.variant == -1 ? Integer.MAX_VALUE : left.variant;
      int rightOrder = right.variant == -1 ? Integer.MAX_VALUE : right.variant;
      // Example: variants 3 and -1 give 3 minus Integer.MAX_VALUE, a negative result, so 3 sorts
      // first.
      return leftOrder - rightOrder;
   }
}
