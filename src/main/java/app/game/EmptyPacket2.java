package app.game;

import java.nio.ByteBuffer;

/**
 * Packet of type 39 with no payload.
 */
public final class EmptyPacket2 extends BufferedPacketHandler {

    public EmptyPacket2() {
        super(39);
    }

    /**
     * Nothing is read, so the buffer position stays unchanged.
     */
    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Intentionally left empty: the packet contains no fields.
    }
}
