/*
 * Reads a fixed 32-byte header from the buffer's position, discarding an int and a long besides
 * the tag, and allocates one null slot per layer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class Header {
   public int dataSize;

   public short layerCount;

   public short flags;

   public int width;

   public int height;

   public int cursor;

   public OamCell[] entries;

   public Header(ByteBuffer buffer) {
      // skip the 4-byte tag
      buffer.get(new byte[4]);
      buffer.getInt();
      this.layerCount = buffer.getShort();
      this.flags = buffer.getShort();
      this.width = buffer.getInt();
      this.height = buffer.getInt();
      this.dataSize = buffer.getInt();
      buffer.getLong();
      // Negative layerCount throws NegativeArraySizeException.
      this.entries = new OamCell[this.layerCount];
   }
}
