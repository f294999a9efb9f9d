package app.game;

import java.nio.ByteBuffer;

/**
 * Consumes two shorts from the buffer and discards them, which moves its position 4 bytes forward.
 */
public final class SkipPacketWriter extends PacketWriter {

    @Override
    public final void write(ByteBuffer buf) {
        buf.getShort();
        buf.getShort();
    }
}
