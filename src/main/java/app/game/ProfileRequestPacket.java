/*
 * Outgoing packet type 133 that carries a single int.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ProfileRequestPacket
extends BufferedPacketHandler {
    public final int value;

    public ProfileRequestPacket(int value) {
        super(133);
        this.value = value;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buf) {
        // Writes the value as four bytes at the buffer's current position.
        buf.putInt(this.value);
    }
}
