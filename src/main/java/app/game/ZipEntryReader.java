/*
 * Serves one zip entry as a DataReader. The entry is looked up once, when the reader is built,
 * after backslashes become forward slashes. A missing entry makes exists false, length zero and
 * read throw.
 */
package app.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Read-only file handle over one entry of an open zip file; the path is the entry's name.
 */
public final class ZipEntryReader extends DataReader {
   public final ZipFile zipFile;
   public final ZipEntry entry;

   public ZipEntryReader(ZipFile zipFile, String path) {
      super(path.replace('\\', '/'), FileLocation.Classpath);
      this.zipFile = zipFile;
      // The entry is looked up by the same normalized name as the path, so "a\\b.png" finds
      // "a/b.png"; the result is null when there is no such entry.
      this.entry = zipFile.getEntry(path.replace('\\', '/'));
   }

   @Override
   public final InputStream read() {
      if (this.entry == null) {
         throw new GameRuntimeException("File not found: " + this.path() + " (Archive)");
      }
      try {
         return this.zipFile.getInputStream(this.entry);
      } catch (IOException e) {
         throw new GameRuntimeException("Error reading file: " + this.path() + " (Archive)", e);
      }
   }

   @Override
   public final boolean exists() {
      return this.entry != null;
   }

   @Override
   public final long length() {
      // getSize may also return -1 when the archive does not record the size.
      return this.entry == null ? 0L : this.entry.getSize();
   }
}
