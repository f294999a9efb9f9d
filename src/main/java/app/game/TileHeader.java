/*
 * Reads a fixed 40-byte header: width and height ints, a flags short, one unused short, a count
 * short and 26 padding bytes. The buffer is left just past the header.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileHeader {
   public int frameWidth;
   public int frameHeight;
   public short flags;
   public short count;

   public TileHeader(ByteBuffer buffer) {
      this.frameWidth = buffer.getInt();
      this.frameHeight = buffer.getInt();
      this.flags = buffer.getShort();
      buffer.getShort();
      this.count = buffer.getShort();
      byte[] padding = new byte[26];
      buffer.get(padding);
   }
}
