/*
 * Reads one 24-byte record from the source's buffer at entry minus baseOffset. It keeps four bound
 * shorts, the kind short and the offset int, skips the other fields, and moves the buffer's
 * position past the record.
 */
package app.game;

import java.nio.ByteBuffer;

public final class GlyphHeader {
   public short left;
   public short top;
   public short right;
   public short bottom;
   public short kind;

   public int offset;

   public GlyphHeader(int entry, ChunkSource source) {
      ByteBuffer buffer = source.getBuffer();
      buffer.position(entry - source.baseOffset);
      this.left = buffer.getShort();
      this.top = buffer.getShort();
      this.right = buffer.getShort();
      this.bottom = buffer.getShort();
      buffer.getShort();
      this.kind = buffer.getShort();
      buffer.getInt();
      this.offset = buffer.getInt();
      buffer.getInt();
   }
}
