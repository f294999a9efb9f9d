/*
 * Reads a file section's bytes through the parent class. When the caller marks the data as
 * compressed, it returns the BLZ-decompressed bytes in a new little-endian buffer instead.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferDecoder extends FileSection {
   public BufferDecoder(DsRom session, String file, int position, int length, short resource) {
      super(session, file, position, length, resource);
   }

   @Override
   public final ByteBuffer readBuffer(boolean isCompressed) {
      ByteBuffer buffer = super.readBuffer(isCompressed);
      if (isCompressed) {
         // Only the bytes from the buffer's current position to its limit are copied, so the
         // parent's position decides where the compressed data starts.
         byte[] compressed = new byte[buffer.remaining()];
         buffer.get(compressed);
         buffer = ByteBuffer.wrap(BlzDecoder.decompress(compressed)).order(ByteOrder.LITTLE_ENDIAN);
      }

      return buffer;
   }
}
