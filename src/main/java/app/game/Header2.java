/*
 * Reads a fixed header from the buffer's current position, one int then eight shorts, advancing it
 * 20 bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class Header2 {

    public Header2(final ByteBuffer buffer) {
        this.dataSize = buffer.getInt();
        // Only the low byte of the orientation short reaches invert.
        this.orientation = Orientations.invert((byte) buffer.getShort());
        this.width = buffer.getShort();
        this.height = buffer.getShort();
        // Forced choice: WorldMap's column extent (depth) is the short after height.
        this.depth = buffer.getShort();
        this.originX = buffer.getShort();
        this.originY = buffer.getShort();
        // The seventh short is discarded, and reading it keeps frameCount aligned.
        buffer.getShort();
        this.frameCount = buffer.getShort();
    }

    public int dataSize;
    public byte orientation;
    public short width;
    public short height;
    public short depth;
    public short originX;
    public short originY;
    public short frameCount;
}
