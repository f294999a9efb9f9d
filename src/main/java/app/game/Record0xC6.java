package app.game;

import java.nio.ByteBuffer;

/** Game record 0xc6: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xC6 extends PacketReader {
    public Record0xC6(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
