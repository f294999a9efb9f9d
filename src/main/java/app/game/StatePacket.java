package app.game;

import java.nio.ByteBuffer;

/**
 * Outgoing packet with id 117. The encode step writes four bytes in a fixed order: kind, then
 * direction as 1 or 0, then the bitmask as a short.
 */
public final class StatePacket extends BufferedPacketHandler {
    public byte kind;
    public short bitmask;
    public boolean direction;

    public StatePacket(byte attr, short map, boolean el) {
        super(117);
        this.kind = attr;
        this.direction = el;
        this.bitmask = map;
    }

    @Override
    public void decode(CompressedSession buf, ByteBuffer bo) {
        bo.put(this.kind);
        bo.put((byte) (this.direction ? 1 : 0));
        bo.putShort(this.bitmask);
    }
}
