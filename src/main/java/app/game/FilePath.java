/*
 * Path-backed DataReader that derives related paths from a java.io.File plus a location kind.
 * child, resolve, sibling and parent each return a new FilePath with the same location. file()
 * turns the stored path into a real file: External is prefixed with the user home, Local with the
 * working directory, and any other location is used unchanged.
 */
package app.game;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public final class FilePath extends DataReader {
   public FilePath(String path, FileLocation location) {
      super(path, location);
   }

   public FilePath(File file, FileLocation location) {
      super(file, location);
   }

   @Override
   public final DataReader child(String name) {
      // new File(emptyFile, name) would resolve against the filesystem root, so an empty (root)
      // path uses the bare name instead.
      return new FilePath(this.file.getPath().length() == 0 ? new File(name) : new File(this.file, name), this.location);
   }

   public final DataReader resolve(String name) { return child(name); }

   /** The folder's files whose names end with suffix, as strings files. */
   public final FileSystem2[] listFiles(String suffix) {
      FileHandle[] files = this.list(suffix);
      FileSystem2[] result = new FileSystem2[files.length];
      for (int i = 0; i < files.length; ++i) {
         result[i] = new FileSystem2(files[i]);
      }
      return result;
   }

   @Override
   public final DataReader sibling(String name) {
      File current;
      if ((current = this.file).getPath().length() != 0) {
         return new FilePath(new File(current.getParent(), name), this.location);
      } else {
         // The root has no folder above it, so it has no sibling.
         throw new GameRuntimeException("Cannot get the sibling of the root.");
      }
   }

   @Override
   public final DataReader parent() {
      File parentFile;
      // A top-level path has no parent; it falls back to "/" for Absolute and to the empty root
      // path otherwise.
      if ((parentFile = this.file.getParentFile()) == null) {
         if (this.location == FileLocation.Absolute) {
            parentFile = new File("/");
         } else {
            parentFile = new File("");
         }
      }

      return new FilePath(parentFile, this.location);
   }

   @Override
   public final File file() {
      FileLocation location;
      return (location = this.location) == FileLocation.External ? new File(FileFactory.USER_HOME, this.file.getPath()) : (location == FileLocation.Local ? new File(FileFactory.WORKING_DIR, this.file.getPath()) : this.file);
   }
}
