package app.game;

import java.nio.ByteBuffer;

/**
 * A kind of request about an id, with an int value: kind 4 a timer (GameSession2.sendTimer), kind 3
 * an item given to a target (SendEventTask). The tree names no opcode for it; 14 is one no other
 * game-server request uses.
 */
public final class ValuePacket3 extends BufferedPacketHandler {
   public final byte kind;
   public final int id;
   public final int value;

   public ValuePacket3(int kind, int id, int value) {
      super(14);
      this.kind = (byte) kind;
      this.id = id;
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.kind);
      buffer.putInt(this.id);
      buffer.putInt(this.value);
   }
}
