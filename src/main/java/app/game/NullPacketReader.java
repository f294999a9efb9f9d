package app.game;

import java.nio.ByteBuffer;

public final class NullPacketReader extends BufferedPacketHandler {

    public NullPacketReader() {
        super(71);
    }

    /**
     * Consumes no bytes, so the buffer position stays where it was.
     */
    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // this packet carries nothing to read
    }
}
