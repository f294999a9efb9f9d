package app.game;

import java.nio.ByteBuffer;

/** Game record 0x3c: its layout is not in the tree, so nothing of its body is read. */
public final class CellPacket extends PacketReader {
    public CellPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
