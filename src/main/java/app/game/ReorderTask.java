package app.game;

import java.util.Collections;

/**
 * Moves the bundle's entry one place up in the list, then updates the list.
 */
public final class ReorderTask implements Runnable {
   public final PlaylistEntry bundle;
   public final Playlist list;

   public ReorderTask(Playlist list, PlaylistEntry bundle) {
      this.list = list;
      this.bundle = bundle;
   }

   @Override
   public final void run() {
      final String selection = this.bundle.item.label.getName();
      final int index = this.list.items.indexOf(selection);

      // Index 0 is already first and -1 means absent; both skip the swap but still update.
      if (index > 0) {
         Collections.swap(this.list.items, index - 1, index);
      }

      this.list.update();
   }
}
