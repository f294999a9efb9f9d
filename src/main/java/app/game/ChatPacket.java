package app.game;

import java.nio.ByteBuffer;

/**
 * A chat line the player sends (GameSession2.sendChatMessage): the kind, the text and the target's
 * name (empty unless whispering). The tree names no opcode for it; 5 is one no other game-server
 * request uses, and a stand-in server must read it there.
 */
public final class ChatPacket extends BufferedPacketHandler {
   public final MessageType2 type;
   public final String text;
   public final String target;

   public ChatPacket(MessageType2 type, String text, String target) {
      super(5);
      this.type = type;
      this.text = text;
      this.target = target;
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
      buffer.put(this.type.code);
      TextWriter.writeString(this.text, buffer);
      TextWriter.writeString(this.target, buffer);
   }
}
