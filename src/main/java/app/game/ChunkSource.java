package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One entry of an NDS ROM's overlay table: the overlay's id, the RAM address it is loaded at
 * (baseOffset, so that a pointer into it minus baseOffset is a buffer position), its sizes and the
 * id of the file holding it. The file is read through decoder, unpacked when the entry is flagged
 * compressed.
 */
public final class ChunkSource {

    public final int overlayId;
    public final int baseOffset;
    public final int ramSize;
    public final int bssSize;
    public final int staticInitStart;
    public final int staticInitEnd;
    public final int fileId;
    public final int compressedSize;
    public final boolean compressed;
    public BufferDecoder decoder;
    public ByteBuffer contents;

    /** Reads the 32-byte table entry at the buffer's position. */
    public ChunkSource(ByteBuffer table) {
        ByteBuffer in = table.slice().order(ByteOrder.LITTLE_ENDIAN);
        this.overlayId = in.getInt();
        this.baseOffset = in.getInt();
        this.ramSize = in.getInt();
        this.bssSize = in.getInt();
        this.staticInitStart = in.getInt();
        this.staticInitEnd = in.getInt();
        this.fileId = in.getInt();
        int last = in.getInt();
        this.compressedSize = last & 0xFFFFFF;
        this.compressed = (last >>> 24 & 1) != 0;
        table.position(table.position() + 32);
    }

    /** The overlay's contents, read once; each call gets its own little-endian view from 0. */
    public final synchronized ByteBuffer getBuffer() {
        if (this.contents == null) {
            this.contents = this.decoder.readBuffer(this.compressed);
        }
        return this.contents.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public final ByteBuffer newBuffer() { return getBuffer(); }

    public final ByteBuffer duplicate() { return getBuffer(); }
}
