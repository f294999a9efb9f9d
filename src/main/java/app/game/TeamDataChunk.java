package app.game;

import java.nio.ByteBuffer;

/** Game record 0x5b: its layout is not in the tree, so nothing of its body is read. */
public final class TeamDataChunk extends PacketReader {
    public TeamDataChunk(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
