/*
 * Holds five short fields and writes them into a ByteBuffer in declaration order, under id 134
 * passed to BufferedPacketHandler.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Packet 134 carrying five shorts, written in field order.
 */
public final class ShortRectPacket extends BufferedPacketHandler {
    public short left;
    public short top;
    public short right;
    public short bottom;
    public short layer;

    public ShortRectPacket(short left, short top, short right, short bottom, short layer) {
        super(134);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.layer = layer;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Despite its name, decode writes. Each putShort advances the buffer by two bytes, so the
        // buffer needs ten bytes remaining or it throws BufferOverflowException.
        buffer.putShort(left);
        buffer.putShort(top);
        buffer.putShort(right);
        buffer.putShort(bottom);
        buffer.putShort(layer);
    }
}
