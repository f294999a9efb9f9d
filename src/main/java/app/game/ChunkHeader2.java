/*
 * Reads an origin point from the buffer's current position, discarding the short before each
 * coordinate, so construction consumes eight bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ChunkHeader2 {
    public short originX;
    public short originY;

    public ChunkHeader2(ByteBuffer buffer) {
        buffer.getShort();
        this.originX = buffer.getShort();
        buffer.getShort();
        this.originY = buffer.getShort();
    }
}
