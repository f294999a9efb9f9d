package app.game;

import java.nio.ByteBuffer;

/** Game record 0xb7: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xB7 extends PacketReader {
    public Record0xB7(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
