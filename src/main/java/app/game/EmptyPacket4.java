/*
 * Packet handler built with code 53 whose decode leaves the buffer untouched, so it writes no
 * body.
 */
package app.game;

import java.nio.ByteBuffer;

public final class EmptyPacket4 extends BufferedPacketHandler {
    public EmptyPacket4() {
        super(53);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
    }
}
