/*
 * Swaps a playlist entry's name with the name at the next index in entryNames, then refreshes the
 * playlist.
 */
package app.game;

import java.util.Collections;

public final class MoveUpTask implements Runnable {
   public final Playlist playlist;
   public final PlaylistEntry entry;

   public MoveUpTask(Playlist playlist, PlaylistEntry entry) {
      this.playlist = playlist;
      this.entry = entry;
   }

   @Override
   public final void run() {
      int next;
      // The last name has no successor, so nothing is swapped, but update still runs.
      if ((next = this.playlist.entryNames.indexOf(this.entry.item.label.getName()) + 1) < this.playlist.entryNames.size()) {
         Collections.swap(this.playlist.entryNames, this.playlist.entryNames.indexOf(this.entry.item.label.getName()), next);
      }

      this.playlist.update();
   }
}
