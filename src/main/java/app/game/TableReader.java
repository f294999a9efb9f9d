package app.game;

import java.nio.ByteBuffer;

/**
 * The FAT block of a sound archive (SDAT): a count and, per file, 16 bytes (offset from the
 * archive start, size, 8 reserved). Each file becomes a view over the archive.
 */
public final class TableReader extends BufferView {
    public BufferView[] chunks;

    public TableReader(BinaryHeaderReader header) {
        super(header, header.flags, 0);
        ByteBuffer buffer = this.getSlice();
        buffer.get(new byte[4]);
        buffer.getInt();
        this.chunks = new BufferView[buffer.getInt()];
        for (int i = 0; i < this.chunks.length; i++) {
            int offset = buffer.getInt();
            int size = buffer.getInt();
            buffer.getLong();
            this.chunks[i] = new BufferView(header, offset, size);
        }
    }
}
