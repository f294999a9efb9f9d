package app.game;

import java.nio.ByteBuffer;

/** Game record 0xb1: its layout is not in the tree, so nothing of its body is read. */
public final class ModePacket extends PacketReader {
    public ModePacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
