package app.game;

import java.nio.ByteBuffer;

/** Game record 0xba: its layout is not in the tree, so nothing of its body is read. */
public final class TileUpdate extends PacketReader {
    public TileUpdate(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
