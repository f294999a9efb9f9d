package app.game;

import java.util.ArrayList;

/**
 * The unlocked items of one unlock category (secret base parts, musical props, fashion items):
 * each entry is an item id with the time it was unlocked. The server sends the whole list
 * (TileTypePacket) and then one entry at a time as items unlock (TileEntryParser).
 */
public final class Tab {
   public final UnlockCategory owner;
   public final ArrayList<TimedValue3> entries = new ArrayList<>();

   public Tab(UnlockCategory owner) {
      this.owner = owner;
   }

   public Tab(UnlockCategory owner, TimedValue3[] entries) {
      this.owner = owner;
      for (TimedValue3 entry : entries) {
         this.entries.add(entry);
      }
   }

   public final void setHeader(TimedValue3 entry) {
      this.entries.add(entry);
   }
}
