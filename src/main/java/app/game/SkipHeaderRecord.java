package app.game;

import java.nio.ByteBuffer;

/** Consumes one 24-byte record (a second player entry of a sound archive) and keeps none of it. */
public final class SkipHeaderRecord extends PacketWriter {
    @Override
    public final void write(ByteBuffer buffer) {
        buffer.position(buffer.position() + 24);
    }
}
