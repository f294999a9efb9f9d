/*
 * Consumes four 16-bit values, moving the buffer position forward by eight bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteHeader {
   public ByteHeader(ByteBuffer buffer) {
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
   }
}
