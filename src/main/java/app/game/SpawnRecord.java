package app.game;

import java.nio.ByteBuffer;

/** Game record 0x19: its layout is not in the tree, so nothing of its body is read. */
public final class SpawnRecord extends PacketReader {
    public SpawnRecord(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
