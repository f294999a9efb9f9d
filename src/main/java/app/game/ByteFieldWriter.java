/*
 * Writes its single stored byte into the given buffer when decoded; the session argument is not
 * read.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteFieldWriter extends BufferedPacketHandler {
    public byte value;

    public ByteFieldWriter(byte b) {
        super(16);
        this.value = b;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer byteBuffer) {
        byteBuffer.put(this.value);
    }
}
