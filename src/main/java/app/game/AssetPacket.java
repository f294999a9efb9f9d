package app.game;

import java.nio.ByteBuffer;

/** Game record 0x90: its layout is not in the tree, so nothing of its body is read. */
public final class AssetPacket extends PacketReader {
    public AssetPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
