/*
 * A fixed-size chunk carrying one int, which decode writes into the given buffer at its current
 * position, ignoring the session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IntChunk extends BufferedPacketHandler {

    public final int value;

    public IntChunk(final int n) {
        super(12);
        this.value = n;
    }

    @Override
    public final void decode(final CompressedSession compressedSession, final ByteBuffer buffer) {
        buffer.putInt(this.value);
    }
}
