package app.game;

import java.util.ArrayList;

/**
 * A list of entries kept in a user-set order: entryNames holds each entry's name in that order.
 * The panel that shows the list implements update(), which brings its rows in line with
 * entryNames after they change.
 */
public abstract class Playlist {
   public final ArrayList<String> entryNames = new ArrayList<>();
   public final ArrayList<String> entries = entryNames;
   public final ArrayList<String> items = entryNames;

   public abstract void update();
}
