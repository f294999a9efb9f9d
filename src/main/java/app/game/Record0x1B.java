package app.game;

import java.nio.ByteBuffer;

/** Game record 0x1b: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x1B extends PacketReader {
    public Record0x1B(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
