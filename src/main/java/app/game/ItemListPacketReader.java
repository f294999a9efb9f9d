package app.game;

import java.nio.ByteBuffer;

/** Game record 0xc4: its layout is not in the tree, so nothing of its body is read. */
public final class ItemListPacketReader extends PacketReader {
    public ItemListPacketReader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
