package app.game;

import java.nio.ByteBuffer;

/// Packet operation of type 7 that writes a single byte.
public final class ByteWriteCommand extends BufferedPacketHandler {
  public ByteWriteCommand(byte value) { super(7); this.value = value; }

  /**
   * Writes one byte at the buffer's position and advances it by one.
   */
  @Override
  public final void decode(CompressedSession data, ByteBuffer dst) { dst.put(value); }

  public byte value;

}
