/*
 * Header decoded from a ByteBuffer as one int and four shorts, 12 bytes, in the buffer's byte
 * order and the field order the constructor reads.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FileHeader2 {
   public short flags;
   public short count;
   public short kind;
   public short offset;
   public int length;

   public FileHeader2(ByteBuffer buffer) {
      this.length = buffer.getInt();
      this.kind = buffer.getShort();
      this.count = buffer.getShort();
      this.offset = buffer.getShort();
      this.flags = buffer.getShort();
   }
}
