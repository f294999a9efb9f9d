/*
 * Parses a sixteen-byte sprite header, keeping only the four palette shorts; the flags argument is
 * never read.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteHeader6 {

  public final short[] palette;

  public SpriteHeader6(short flags, ByteBuffer buffer) {
    palette = new short[4];

    buffer.getShort();
    for (int i = 0; i < 4; i++) {
      palette[i] = buffer.getShort();
    }

    GlyphTable.INSTANCE.lookup(buffer.get());
    buffer.get();
    Camera.fromId(buffer.get());
    buffer.position(buffer.position() + 3);
  }
}
