package app.game;

import java.nio.ByteBuffer;

/** Game record 0xd1: its layout is not in the tree, so nothing of its body is read. */
public final class PartyInfoPacket extends PacketReader {
    public PartyInfoPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
