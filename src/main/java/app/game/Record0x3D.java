package app.game;

import java.nio.ByteBuffer;

/** Game record 0x3d: its layout is not in the tree, so nothing of its body is read. */
public final class Record0x3D extends PacketReader {
    public Record0x3D(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
