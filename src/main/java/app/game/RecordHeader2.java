/*
 * Reads a twelve-byte record of six shorts, keeping only the first and third as atlas coordinates.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RecordHeader2 {
  public short atlasX;
  public short atlasY;

  public RecordHeader2(ByteBuffer buffer) {
    atlasX = buffer.getShort();
    buffer.getShort();
    atlasY = buffer.getShort();
    buffer.getShort();
    buffer.getShort();
    buffer.getShort();
  }
}
