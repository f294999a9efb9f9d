/*
 * Skips a fixed 12-byte block, made of two shorts, three bytes and five more, advancing the buffer
 * without keeping any value.
 */
package app.game;

import java.nio.ByteBuffer;

public final class UnknownBlockReader extends PacketWriter {
    @Override
    public final void write(ByteBuffer buffer) {
        buffer.getShort();
        buffer.getShort();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.position(buffer.position() + 5);
    }
}
