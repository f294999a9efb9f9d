package app.game;

import java.nio.ByteBuffer;

/** Game record 0x4f: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x4F extends PacketReader {
    public Record0x4F(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
