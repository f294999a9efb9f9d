/*
 * Packet of type 145 that carries two bytes; decode writes first and then second into the given
 * buffer, so their order on the wire is fixed.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BytePairPacket extends BufferedPacketHandler {
   public final byte first;
   public final byte second;

   public BytePairPacket(byte first, byte second) {
      super(145);
      this.first = first;
      this.second = second;
   }

   @Override public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.first);
      buffer.put(this.second);
   }
}
