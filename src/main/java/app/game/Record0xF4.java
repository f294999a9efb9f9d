package app.game;

import java.nio.ByteBuffer;

/** Game record 0xf4: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xF4 extends PacketReader {
    public Record0xF4(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
