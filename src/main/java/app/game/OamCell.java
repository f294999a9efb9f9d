/*
 * Reads one cell record from the buffer's current position. It takes a flags short, skips a short
 * and reads a data offset int, 8 bytes in all. When header.flags is 1 it also skips four shorts,
 * 16 bytes in all. The parts arrays and frame count are not filled here.
 */
package app.game;

import java.nio.ByteBuffer;

public final class OamCell
{
    public int dataOffset;
    public OamPart[] sortedParts;
    public OamPart[] parts;
    public int frameCount;
    public short flags;
    public Vec2 offset;
    public Vec2 size;
    
    public OamCell(final Header header, final ByteBuffer byteBuffer) {
        this.offset = new Vec2();
        this.size = new Vec2();
        this.flags = byteBuffer.getShort();
        byteBuffer.getShort();
        this.dataOffset = byteBuffer.getInt();
        if (header.flags == 1) {
            // this header layout carries four more shorts, which are skipped
            byteBuffer.getShort();
            byteBuffer.getShort();
            byteBuffer.getShort();
            byteBuffer.getShort();
        }
    }
}
