package app.game;

import java.nio.ByteBuffer;

/** Game record 0x9e: its layout is not in the tree, so nothing of its body is read. */
public final class SpanPacket extends PacketReader {
    public SpanPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
