package app.game;

import java.nio.ByteBuffer;

/** Game record 0x2f: its layout is not in the tree, so nothing of its body is read. */
public final class TargetedAction extends PacketReader {
    public TargetedAction(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
    }
}
