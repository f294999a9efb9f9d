/*
 * Reads a single state byte and, when applied, stores it as the global unit registry's stateCode.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ServerStatePacket extends PacketReader {
    public byte state;

    public ServerStatePacket(CompressedSession session, ByteBuffer data) {
        super(session, data);
    }

    @Override
    public final void read() {
        this.state = readByte();
    }

    @Override
    public final void apply() {
        Game2.unitRegistry.stateCode = this.state;
    }
}
