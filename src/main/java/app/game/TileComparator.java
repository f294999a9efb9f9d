/*
 * Sorts entities with a window before those without. Ties are broken by descending level, or
 * descending lastUsed when byRow is set, then descending rank, then descending index.
 */
package app.game;

import java.util.Comparator;

public final class TileComparator implements Comparator {
   public boolean byRow;

   public TileComparator(boolean byRow) {
      this.byRow = byRow;
   }

   @Override
   public final int compare(Object o1, Object o2) {
      Entity first = (Entity)o1;
      Entity second = (Entity)o2;
      boolean firstEmpty = first.window == null;
      boolean secondEmpty = second.window == null;
      if (firstEmpty == secondEmpty) {
         if (!this.byRow) {
            if (first.level != second.level) {
               return second.level - first.level;
            }
         } else if (first.lastUsed != second.lastUsed) {
            return second.lastUsed - first.lastUsed;
         }

         if (first.rank == second.rank) {
            return second.index - first.index;
         }

         return second.rank - first.rank;
      }

      byte secondSet;
      byte firstSet;
      if (second.window != null) {
         secondSet = 1;
      } else {
         secondSet = 0;
      }

      if (first.window != null) {
         firstSet = 1;
      } else {
         firstSet = 0;
      }

      // Example: first has a window and second does not gives 0 - 1 = -1, so first sorts earlier.
      return secondSet - firstSet;
   }
}
