/*
 * Reads a fixed-layout header from the buffer's current position. It reads six ints in the
 * buffer's byte order, then a 48-byte name, advancing the buffer by 72 bytes in total.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ResourceHeader {
   public byte kind;
   public int frameCount;
   public int frameWidth;
   public int frameHeight;
   public int rowStride;
   public int flags;
   public int dataSize;
   public String name;

   public ResourceHeader(byte kind, ByteBuffer data) {
      this.kind = kind;
      data.position();
      this.frameCount = data.getInt();
      this.frameWidth = data.getInt();
      this.frameHeight = data.getInt();
      this.rowStride = data.getInt();
      this.flags = data.getInt();
      this.dataSize = data.getInt();
      byte[] nameBytes;
      data.get(nameBytes = new byte[48]);
      // The name bytes are decoded with the platform charset. trim removes every leading and
      // trailing char at or below space, which includes zero padding.
      this.name = new String(nameBytes).trim();
   }
}
