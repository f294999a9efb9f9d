package app.game;

import java.nio.ByteBuffer;

/** Game record 0xd0: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xD0 extends PacketReader {
    public Record0xD0(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
