package app.game;

import java.nio.ByteBuffer;

/**
 * Packet handler that ignores the payload.
 */
public final class NullPacketHandler extends BufferedPacketHandler {

  public NullPacketHandler() {
    super(112);
  }

  /**
   * Reads nothing from the buffer, so the payload is ignored.
   */
  @Override
  public final void decode(final CompressedSession session, final ByteBuffer buf) {}

}
