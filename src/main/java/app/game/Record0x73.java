package app.game;

import java.nio.ByteBuffer;

/** Game record 0x73: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x73 extends PacketReader {
    public Record0x73(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
