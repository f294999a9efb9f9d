/*
 * Reads twelve consecutive shorts from the buffer, keeping seven in fields and discarding five, so
 * the buffer always advances 24 bytes; byte order follows the buffer's setting.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RecordHeader {
   public short originX;
   public short originY;
   public short extentX;
   public short widthHint;
   public short offsetX;
   public short offsetY;
   public short sizeHint;

   public RecordHeader(ByteBuffer buffer) {
      this.originX = buffer.getShort();
      this.originY = buffer.getShort();
      this.extentX = buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      this.widthHint = buffer.getShort();
      this.offsetX = buffer.getShort();
      this.offsetY = buffer.getShort();
      buffer.getShort();
      this.sizeHint = buffer.getShort();
      buffer.getShort();
      buffer.getShort();
   }
}
