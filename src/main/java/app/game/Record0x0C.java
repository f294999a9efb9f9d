package app.game;

import java.nio.ByteBuffer;

/** Game record 0x0c: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x0C extends PacketReader {
    public Record0x0C(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
