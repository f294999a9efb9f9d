package app.game;

import java.nio.ByteBuffer;

/**
 * A typed value the client reports (GameSession2.sendValue): type, subtype, then the int value.
 * The tree names no opcode for it; 13 is one no other game-server request uses.
 */
public final class ValueCommand extends BufferedPacketHandler {
   public final byte type;
   public final byte subtype;
   public final int value;

   public ValueCommand(byte type, byte subtype, int value) {
      super(13);
      this.type = type;
      this.subtype = subtype;
      this.value = value;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.type);
      buffer.put(this.subtype);
      buffer.putInt(this.value);
   }
}
