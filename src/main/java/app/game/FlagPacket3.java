/*
 * An outgoing packet built with id 47 that writes the flag as one byte, 1 for true and 0 for
 * false, followed by value as a short.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagPacket3 extends BufferedPacketHandler {
   public boolean flag;
   public short value;

   public FlagPacket3(short value, boolean flag) {
      super(47);
      this.flag = flag;
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put((byte) (this.flag ? 1 : 0));
      buffer.putShort(this.value);
   }
}
