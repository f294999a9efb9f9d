/*
 * Parses a fixed 16-byte header, skipping the first 12 bytes and reading the two size fields as
 * shorts in the buffer's current byte order.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FileHeader {
    public short sizeX;
    public short sizeY;

    public FileHeader(ByteBuffer buffer) {
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        this.sizeX = buffer.getShort();
        this.sizeY = buffer.getShort();
    }
}
