package app.game;

import java.nio.ByteBuffer;

/** Game record 0x14: its layout is not in the tree, so nothing of its body is read. */
public final class PlayerPacket extends PacketReader {
    public PlayerPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
