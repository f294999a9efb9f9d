/*
 * Carries an entity id, flags and a position, and puts them into a ByteBuffer; the second
 * constructor leaves the position at 0, 0.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PositionPacket extends BufferedPacketHandler {
    public int entityId;

    public short flags;

    public int posX;

    public int posY;

    public PositionPacket(int entityId, int posX, int posY, short flags) {
        super(20);
        this.entityId = entityId;
        this.flags = flags;
        this.posX = posX;
        this.posY = posY;
    }

    public PositionPacket(int entityId, short flags) {
        this(entityId, 0, 0, flags);
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buf) {
        // Field order is int, short, int, int: 14 bytes, big-endian unless the buffer's byte order
        // was changed.
        buf.putInt(entityId);
        buf.putShort(flags);
        buf.putInt(posX);
        buf.putInt(posY);
    }
}
