/*
 * Feeds the XML files of every string-holding resource container to Strings2.load, one file at a
 * time, in name order within each container's folder.
 */
package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads the text table from the string containers (each *.xml, in name order) after initGraphics
 * has found them.
 */
public final class PostLoadTask implements Runnable {
   public static final Logger2 LOG = LoggerFactory.getLogger(PostLoadTask.class);

   @Override
   public final void run() {
      for (ResourceContainer container : ResourceRegistry.instance.containers) {
         if (!container.holdsStrings) {
            continue;
         }
         File[] files = container.folder.listFiles((dir, name) -> name.endsWith(".xml"));
         // listFiles gives null when the folder is missing or cannot be read, so that container is
         // skipped.
         if (files == null) {
            continue;
         }
         // Sorting fixes the load order, which listFiles does not guarantee.
         Arrays.sort(files);
         for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
               Strings2.load(in);
            } catch (Exception e) {
               // A file that fails is logged, and the remaining files still load.
               LOG.error("Error reading strings from " + file, e);
            }
         }
      }
   }
}
