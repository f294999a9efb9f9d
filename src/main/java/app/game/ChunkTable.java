package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table of chunk offsets read from a buffer header; each chunk runs up to the
 * next offset, the last one up to the end of the data.
 */
public final class ChunkTable {
    public BufferView source;
    public int[] offsets;
    public int[] sizes;

    public ChunkTable(BufferView view) {
        this.source = view;
        ByteBuffer buffer = view.getSlice();
        // chunk count at byte 56, offset table from byte 60
        buffer.position(56);
        int count = buffer.getInt();
        // A count of zero, a negative count or one of 10000 or more leaves both arrays empty, so
        // getChunk returns null.
        if (count > 0 && count < 10000) {
            this.offsets = new int[count];
            this.sizes = new int[count];
            buffer.position(60);

            int i;
            for(i = 0; i < count; ++i) {
                this.offsets[i] = buffer.getInt();
            }

            // Each size is the gap to the next offset; offsets 100 and 250 give a first size of
            // 150.
            for(i = 0; i < count - 1; ++i) {
                this.sizes[i] = this.offsets[i + 1] - this.offsets[i];
            }

            // The loop leaves i at count - 1, so the last chunk runs to the view's end: length 400
            // with offset 250 gives 150.
            this.sizes[i] = view.getLength() - this.offsets[i];
        } else {
            this.offsets = new int[0];
            this.sizes = new int[0];
        }

    }

    /**
     * Reads only the first chunk; null when there are none or its offset lies outside the slice.
     */
    public final AdpcmReader getChunk() {
        if (this.offsets.length <= 0) {
            return null;
        } else if (this.offsets[0] >= 0 && this.offsets[0] < this.source.getSlice().limit()) {
            ByteBuffer buffer = this.source.getSlice();
            buffer.position(this.offsets[0]);
            // Clamps the end so a size running past the data cannot raise the limit.
            buffer.limit(Math.min(buffer.limit(), this.offsets[0] + this.sizes[0]));
            return new AdpcmReader(buffer.slice().order(ByteOrder.LITTLE_ENDIAN));
        } else {
            return null;
        }
    }
}
