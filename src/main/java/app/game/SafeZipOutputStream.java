package app.game;

import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

public final class SafeZipOutputStream extends ZipOutputStream {
   public SafeZipOutputStream(FileOutputStream stream) {
      super(stream);
   }

   // Closes the stream only while the flag allows it; I/O errors pass through unchecked.
   @Override
   public final void close() {
      try {
         // While the flag is false, close does nothing and the wrapped file stream stays open.
         if (ExportFlags.closeStreams) {
            super.close();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
