package app.game;

import java.nio.ByteBuffer;

/**
 * Table of fixed-size float records read from a {@link ByteBuffer}: a record
 * count, a format word that selects the record size, then the records.
 */
public final class VertexTable {
    public java.nio.ByteBuffer buffer;
    public int count;
    public int stride;

    public VertexTable(FileSection stream) {
        this.buffer = stream.toBuffer();
        this.count = this.buffer.getInt();
        int format = this.buffer.getInt();
        // The format word selects 12, 24 or 36 bytes per record (3, 6 or 9 floats); any other word
        // throws.
        if (format == 0x00010100) {
            this.stride = 24;
        } else if (format == 0x00010101) {
            this.stride = 36;
        } else {
            if (format != 0x00010000) {
                throw new RuntimeException();
            }
            this.stride = 12;
        }
        // Records must exactly fill the rest of the buffer; 10 records at stride 24 need 240
        // bytes.
        if (this.buffer.remaining() != count * this.stride) {
            throw new RuntimeException();
        }
    }

    /**
     * Reads float number {@code vertexIndex} of record {@code attributeIndex}.
     * The record index is clamped to the last record.
     */
    public final float getFloatAt(int vertexIndex, int attributeIndex) {
        if (attributeIndex >= this.count) {
            attributeIndex = this.count - 1;
        }
        // The offset skips the 8-byte header: record 2, float 1, stride 24 gives 8 + 48 + 4 = 60.
        return this.buffer.getFloat(8 + attributeIndex * this.stride + vertexIndex * 4);
    }
}
