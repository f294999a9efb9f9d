/*
 * Packet handler constructed with 23 for BufferedPacketHandler, whose decode reads nothing from
 * the buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacket3 extends BufferedPacketHandler {
    public EmptyPacket3() {
        super(23);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buf) {
    }
}
