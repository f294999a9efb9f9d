package app.game;

import java.util.Comparator;

/**
 * One entry of an event table (TimedEventBlock): its id, the two values sent with it and, in
 * RANDOMS mode only, one extra byte.
 */
public final class EventEntry {

   // Entries sort by id: the tree does not fix another order.
   public static final Comparator<EventEntry> COMPARATOR = Comparator.comparingInt(e -> e.id);

   public final short id;
   public final int first;
   public final int second;
   public byte extra;

   public EventEntry(final short id, final int first, final int second) {
      this.id = id;
      this.first = first;
      this.second = second;
   }
}
