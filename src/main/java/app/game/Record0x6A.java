package app.game;

import java.nio.ByteBuffer;

/** Game record 0x6a: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x6A extends PacketReader {
    public Record0x6A(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
