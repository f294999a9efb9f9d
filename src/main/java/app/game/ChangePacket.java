package app.game;

import java.nio.ByteBuffer;

/** Game record 0xb0: its layout is not in the tree, so nothing of its body is read. */
public final class ChangePacket extends PacketReader {
    public ChangePacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
