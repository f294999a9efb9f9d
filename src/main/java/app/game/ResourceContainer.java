package app.game;

import java.io.File;

/**
 * A folder of the client's resources under data/; holdsStrings when it is the text table's
 * (data/strings, *.xml).
 */
public final class ResourceContainer {
   public final File folder;
   public final boolean holdsStrings;

   public ResourceContainer(File folder, boolean holdsStrings) {
      this.folder = folder;
      this.holdsStrings = holdsStrings;
   }
}
