package app.game;

import java.nio.ByteBuffer;

/** Game record 0xd2: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xD2 extends PacketReader {
    public Record0xD2(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
