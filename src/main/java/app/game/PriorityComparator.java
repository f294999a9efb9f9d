/*
 * Orders queue entries by ascending delay through a single shared instance.
 */
package app.game;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
   public static final PriorityComparator INSTANCE = new PriorityComparator();

   @Override
   public final int compare(Object first, Object second) {
      QueueEntry firstEntry = (QueueEntry)first;
      QueueEntry secondEntry = (QueueEntry)second;
      // Example: delays 3 and 7 give -4, so the entry with delay 3 sorts first.
      return firstEntry.delay - secondEntry.delay;
   }
}
