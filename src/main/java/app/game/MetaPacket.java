package app.game;

import java.nio.ByteBuffer;

/** Game record 0x2c: its layout is not in the tree, so nothing of its body is read. */
public final class MetaPacket extends PacketReader {
    public MetaPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
