/*
 * Reads one byte from the packet buffer as a boolean, true only for the value 1, and when applied
 * passes it to the target's setFlag.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BoolFlagPacket extends PacketReader {
    public boolean flag;

    public BoolFlagPacket(CompressedSession session, ByteBuffer byteBuffer) {
        super(session, byteBuffer);
    }

    @Override // app.game.PacketReader
    public void read() {
        this.flag = readByte() == 1;
    }

    @Override // app.game.PacketReader
    public void apply() {
        target().setFlag(this.flag);
    }
}
