package app.game;

import java.io.File;

/**
 * A row of a Playlist. Its item's label is the file whose name the Playlist lists.
 */
public final class PlaylistEntry {
   public Item item;
   public boolean hidden;
   /** Highlighted rows sort first (ByNameComparator). */
   public boolean highlighted;

   public static final class Item {
      public File label;
   }
}
