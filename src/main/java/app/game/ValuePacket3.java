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
   public final String text;

   public ValuePacket3(int kind, int id, int value) {
      super(14);
      this.kind = (byte) kind;
      this.id = id;
      this.value = value;
      this.text = null;
   }

   /** A text to the id (SendMessageTask); the tree names no kind for it, 5 follows the known 3 and 4. */
   public ValuePacket3(int id, String text) {
      super(14);
      this.kind = 5;
      this.id = id;
      this.value = 0;
      this.text = text;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.kind);
      buffer.putInt(this.id);
      if (this.text == null) {
         buffer.putInt(this.value);
      } else {
         TextWriter.writeString(this.text, buffer);
      }
   }
}
