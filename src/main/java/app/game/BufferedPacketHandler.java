/*
 * Abstract base for handlers that are built with a packet id and decode a session's incoming
 * packet from a byte buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class BufferedPacketHandler extends RecordCodec {
    public BufferedPacketHandler(int packetId) {
        super(packetId);
    }

    public abstract void decode(CompressedSession socket, ByteBuffer buffer);
}
