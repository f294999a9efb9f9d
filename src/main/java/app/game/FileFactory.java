package app.game;

import java.io.File;

/**
 * The app's files: handles on paths of the client's own files (internal: the working directory,
 * then the classpath). open, resolve, getFile and getFolder are names of internal.
 */
public final class FileFactory implements Marker9 {
   public static final String USER_HOME = System.getProperty("user.home") + File.separator;
   public static final String WORKING_DIR = new File("").getAbsolutePath() + File.separator;

   public final FilePath internal(String path) {
      return new FilePath(path, FileLocation.Internal);
   }

   public final FilePath open(String path) { return internal(path); }
   public final FilePath resolve(String path) { return internal(path); }
   public final FilePath getFile(String path) { return internal(path); }
   public final FilePath getFolder(String path) { return internal(path); }
}
