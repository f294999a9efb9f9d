/*
 * Parses the fixed header of a little-endian binary section and keeps its offsets and counts for
 * the tables built from it. The constructor reads through a private duplicate, so the position of
 * the shared buffer is not moved. It then builds an IndexHeader when extraCount is non-zero,
 * followed by a SpriteBank and a TableReader that each receive this reader. getBuffer hands out a
 * fresh duplicate each time, so every consumer starts at position zero.
 */
package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BinaryHeaderReader implements BufferSource {
    public ByteBuffer data;
    public int fileVersion;
    public int extraCount;
    public int sectionOffset;
    public int count;
    public int flags;
    public int dataOffset;
    public IndexHeader extraSection;
    public final SpriteBank tableA;
    public final TableReader tableB;

    public BinaryHeaderReader(FileSection section) {
        this.extraSection = null;
        this.data = section.toBuffer();
        ByteBuffer byteBuffer = this.duplicateBuffer();
        ByteBuffer byteBuffer2 = byteBuffer;
        byteBuffer2.getInt();
        byteBuffer2.getShort();
        byteBuffer2.getShort();
        byteBuffer2.getInt();
        byteBuffer2.getShort();
        byteBuffer2.getShort();
        // After 16 skipped bytes the header holds fileVersion at offset 16, extraCount at 20,
        // sectionOffset at 24, count at 28, flags at 32 and dataOffset at 40, with 36 skipped.
        this.fileVersion = byteBuffer2.getInt();
        this.extraCount = byteBuffer2.getInt();
        this.sectionOffset = byteBuffer2.getInt();
        this.count = byteBuffer2.getInt();
        this.flags = byteBuffer2.getInt();
        byteBuffer2.getInt();
        this.dataOffset = byteBuffer2.getInt();
        byteBuffer.getInt();
        byteBuffer.position(byteBuffer.position() + 16);
        if (this.extraCount != 0) {
            this.extraSection = new IndexHeader(this);
        }
        byteBuffer2.position(this.sectionOffset);
        this.tableA = new SpriteBank(this);
        this.tableB = new TableReader(this);
        byteBuffer2.position(this.dataOffset);
        byteBuffer2.get(new byte[4]);
        byteBuffer2.getInt();
        byteBuffer2.getInt();
        byteBuffer2.position(byteBuffer2.position() + 4);
    }

    public final ByteBuffer getBuffer() { return duplicateBuffer(); }

    public final ByteBuffer duplicateBuffer() {
        // duplicate shares the bytes but not the position, and its order is reset to big-endian,
        // so little-endian must be set on every copy.
        ByteBuffer duplicate = this.data.duplicate();
        ByteBuffer byteBuffer = duplicate;
        duplicate.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.position(0);
        return duplicate;
    }
}
