package app.game;

import java.nio.ByteBuffer;

/** Game record 0xf0: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xF0 extends PacketReader {
    public Record0xF0(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
