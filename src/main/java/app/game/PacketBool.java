package app.game;

import java.nio.ByteBuffer;

/**
 * Outbound packet (opcode 70) carrying a single boolean flag,
 * written as one byte (1 = true, 0 = false).
 */
public final class PacketBool extends BufferedPacketHandler {

    public boolean enabled;

    public PacketBool(boolean enabled) {
        super(70);
        this.enabled = enabled;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Writes exactly one byte at the buffer's position: 1 for true, 0 for false.
        buffer.put((byte) (enabled ? 1 : 0));
    }
}
