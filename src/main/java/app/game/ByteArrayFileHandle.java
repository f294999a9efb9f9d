/*
 * Serves an in-memory byte array as a file that can only be read. Each read opens a new stream
 * over the window that starts at offset and runs for length bytes. readBytes drains such a stream
 * completely, and any write attempt throws.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArrayFileHandle extends DataReader {
   public byte[] data;
   public int offset;
   /**
    * Byte count of the readable window, taken from the caller rather than from data.length.
    */
   public int length;

   public ByteArrayFileHandle(String path, byte[] data, int length) {
      super(path, FileLocation.Absolute);
      this.data = data;
      this.offset = 0;
      this.length = length;
   }

   @Override
   public final InputStream read() {
      return new ByteArrayInputStream(this.data, this.offset, this.length);
   }

   @Override
   public final byte[] readBytes() {
      try {
         return StringUtil4.readFully(this.read());
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Copies from the start of the window into target, beginning at index 0, with count as the
    * upper bound.
    */
   @Override
   public final void readInto(byte[] target, int count) {
      try {
         InputStream input = this.read();
         input.read(target, 0, count);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public final OutputStream write(boolean append) {
      throw new RuntimeException("Unsupported");
   }
}
