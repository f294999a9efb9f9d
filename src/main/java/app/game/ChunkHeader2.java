package app.game;

import java.nio.ByteBuffer;

public final class ChunkHeader2 {
    public short primary;
    public short secondary;

    /**
     * Reads four shorts, keeping only the second and fourth, and moves the position on 8 bytes.
     */
    public ChunkHeader2(ByteBuffer buffer) {
        buffer.getShort();
        this.primary = buffer.getShort();
        buffer.getShort();
        this.secondary = buffer.getShort();
    }
}
