package app.game;

import java.util.Comparator;

/**
 * Raw comparator ordering QueueEntry items by name, case-sensitive; other types throw
 * ClassCastException.
 */
public final class ByNameComparator2 implements Comparator {
   public static final ByNameComparator2 INSTANCE = new ByNameComparator2();

   @Override
   public final int compare(Object first, Object second) {
      QueueEntry left = (QueueEntry)first;
      QueueEntry right = (QueueEntry)second;
      return left.getItem().label.compareTo(right.getItem().label);
   }
}
