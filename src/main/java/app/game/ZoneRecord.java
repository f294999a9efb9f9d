package app.game;

import java.nio.ByteBuffer;

/** Game record 0xf2: its layout is not in the tree, so nothing of its body is read. */
public final class ZoneRecord extends PacketReader {
    public ZoneRecord(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
