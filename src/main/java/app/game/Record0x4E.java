package app.game;

import java.nio.ByteBuffer;

/** Game record 0x4e: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x4E extends PacketReader {
    public Record0x4E(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
