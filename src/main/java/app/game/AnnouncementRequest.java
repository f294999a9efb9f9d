package app.game;

import java.nio.ByteBuffer;

/**
 * Asks the game server for the chat relay's keys again (GameSession2.refreshAnnouncements); it
 * has no body. The tree names no opcode for it; 6 is one no other game-server request uses.
 */
public final class AnnouncementRequest extends BufferedPacketHandler {
   public AnnouncementRequest() {
      super(6);
   }

   @Override
   public final void decode(CompressedSession session, ByteBuffer buffer) {
   }
}
