package app.game;

import java.nio.ByteBuffer;

/**
 * Asks an authenticated chat relay connection to send its channels again after the player turned
 * chat kinds on (GameSession2.refreshAnnouncements); it has no body. The relay's requests 1 and 2
 * are the key and hello records; the tree names no number for this one, so it is 3.
 */
public final class SyncRequest extends ByteBufferReader {
   public SyncRequest() {
      super(3);
   }

   @Override
   public final void decodeFrame(ZlibSession session, ByteBuffer buffer) {
   }
}
