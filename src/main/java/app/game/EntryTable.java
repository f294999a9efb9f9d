package app.game;

import java.util.HashMap;

/**
 * An event table as TimedEventBlock reads it: the total the server gives and the entries by id.
 */
public final class EntryTable {

   public final HashMap<Short, EventEntry> entries;
   public int total;

   public EntryTable(final int capacity) {
      this.entries = new HashMap<>(Math.max(capacity, 0));
   }
}
