/*
 * Decodes a fixed-point value from the next four bytes of buffer and advances its position.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FixedPointReader {
    public float scale;
    public float offsetY;

    public FixedPointReader(final ByteBuffer buffer) {
        // Unsigned fraction in [0, 1): a raw 32768 gives 0.5.
        this.scale = (buffer.getShort() & 65535) / 65536.0f;
        // The whole part is signed and the result is negated: a second short of 3 with scale 0.5
        // gives -3.5.
        this.offsetY = -buffer.getShort() - this.scale;
    }
}
