package app.game;

import java.io.File;
import java.util.ArrayList;

/**
 * The resource containers of the client's data folder. initGraphics needs the string container
 * (data/strings); PostLoadTask reads its text.
 */
public final class ResourceRegistry {
   public static final ResourceRegistry instance = new ResourceRegistry(new File("data"));

   public final File dataDir;
   public final ArrayList<ResourceContainer> containers = new ArrayList<>();

   public ResourceRegistry(File dataDir) {
      this.dataDir = dataDir;
   }

   /**
    * Finds the containers: the string container when withStrings is set, then the other folders
    * of the data folder.
    */
   public final void load(boolean withStrings) {
      containers.clear();
      File strings = new File(dataDir, "strings");
      if (withStrings && strings.isDirectory()) {
         containers.add(new ResourceContainer(strings, true));
      }
      File[] folders = dataDir.listFiles(File::isDirectory);
      if (folders == null) {
         throw new GameRuntimeException("No data folder at " + dataDir.getAbsolutePath());
      }
      for (File folder : folders) {
         if (!folder.equals(strings)) {
            containers.add(new ResourceContainer(folder, false));
         }
      }
   }
}
