package app.game;

import java.nio.ByteBuffer;

/** Game record 0x2e: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x2E extends PacketReader {
    public Record0x2E(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
