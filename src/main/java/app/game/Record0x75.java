package app.game;

import java.nio.ByteBuffer;

/** Game record 0x75: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x75 extends PacketReader {
    public Record0x75(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
