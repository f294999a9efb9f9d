package app.game;

import java.nio.ByteBuffer;

/** Game record 0x0e: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x0E extends PacketReader {
    public Record0x0E(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
