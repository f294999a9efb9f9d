package app.game;

import java.nio.ByteBuffer;

/** Game record 0xbd: its layout is not in the tree, so nothing of its body is read. */
public final class Record0xBD extends PacketReader {
    public Record0xBD(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
