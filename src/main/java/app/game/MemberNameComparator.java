/*
 * Orders QueueEntry objects by their item's label using its compareTo; any other argument type
 * fails the cast.
 */
package app.game;

import java.util.Comparator;

public final class MemberNameComparator implements Comparator {
   public static final MemberNameComparator INSTANCE = new MemberNameComparator();

   @Override
   public final int compare(Object first, Object second) {
      QueueEntry left = (QueueEntry)first;
      QueueEntry right = (QueueEntry)second;
      return left.getItem().label.compareTo(right.getItem().label);
   }
}
