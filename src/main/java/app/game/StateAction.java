package app.game;

import java.nio.ByteBuffer;

/** Game record 0x1e: its layout is not in the tree, so nothing of its body is read. */
public final class StateAction extends PacketReader {
    public StateAction(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
