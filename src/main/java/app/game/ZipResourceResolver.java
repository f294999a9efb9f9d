/*
 * Resolves each path to a new ZipEntryReader over the one shared ZipFile given at construction.
 */
package app.game;

import java.util.zip.ZipFile;

public final class ZipResourceResolver implements TargetResolver {
   public final ZipFile zipFile;

   public ZipResourceResolver(ZipFile zipFile) {
      this.zipFile = zipFile;
   }

   @Override
   public final DataReader resolve(String path) {
      return new ZipEntryReader(this.zipFile, path);
   }
}
