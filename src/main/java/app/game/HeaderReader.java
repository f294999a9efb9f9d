package app.game;

import java.nio.ByteBuffer;

public final class HeaderReader {
   public HeaderReader(ByteBuffer buffer) {
      // One 16-byte tile block record; no field of it is read, so it is consumed and dropped.
      buffer.position(buffer.position() + 16);
   }
}
