/*
 * Writes an int array as a one-byte count followed by each value as a four-byte int, so three
 * values take 13 bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntArrayPacket
        extends BufferedPacketHandler {
    public int[] values;

    public IntArrayPacket(int[] value) {
        super(56);
        this.values = value;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buf) {
        // The count is cast to a single byte.
        buf.put((byte) (this.values).length);
        for (int val : values) {
            buf.putInt(val);
        }
    }
}
