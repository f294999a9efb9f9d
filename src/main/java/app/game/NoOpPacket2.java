package app.game;

import java.nio.ByteBuffer;

public final class NoOpPacket2 extends BufferedPacketHandler {
    public NoOpPacket2() {
        super(51);
    }

    /**
     * Nothing is read from the buffer for this handler.
     */
    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
    }
}
