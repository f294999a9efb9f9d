package app.game;

import java.io.File;
import java.util.Collection;

public final class FileUtil {
   private FileUtil() {
   }

   /**
    * Adds to files each file of directory that filter accepts, and walks down into each
    * subdirectory that it accepts. An unreadable directory adds nothing.
    */
   public static void collectFiles(Collection<File> files, File directory, FileAcceptFilter filter) {
      File[] found = directory.listFiles((java.io.FileFilter) filter);
      if (found == null) {
         return;
      }
      for (File file : found) {
         if (file.isDirectory()) {
            collectFiles(files, file, filter);
         } else {
            files.add(file);
         }
      }
   }
}
