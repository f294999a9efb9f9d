/*
 * Parses a table from the buffer of a chunk source, starting at a given offset. A header of five
 * ints gives absolute offsets and a glyph count. The reader then collects table entries until it
 * meets the terminating entry, and builds one ChunkLoader per glyph record, each of which reads
 * its data at once. All the work happens in the constructor, and it moves the position of the
 * buffer returned by the source.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FontTableReader {
    public ObjectList tableEntries = new ObjectList();
    public int glyphOffset;
    public int headerOffset;
    public int entryOffset;
   public ChunkLoader[] glyphs;
   public int glyphCount;
    public ChunkSource source;

    public FontTableReader(ChunkSource source, int offset) {
        this.source = source;
        ByteBuffer buffer = source.getBuffer();
        buffer.position(offset);
        this.headerOffset = buffer.getInt();
        this.entryOffset = buffer.getInt();
        buffer.getInt();
        this.glyphOffset = buffer.getInt();
        this.glyphCount = buffer.getInt();
        this.glyphs = new ChunkLoader[this.glyphCount];
        // Header offsets are absolute, so the base offset of the source is subtracted to get a
        // buffer position. For example, an offset of 0x200 with a base of 0x100 seeks to 0x100.
        buffer.position(this.headerOffset - source.baseOffset);
        buffer.getShort();
        buffer.position(this.entryOffset - source.baseOffset);

        // the table ends at an entry of frame width 18, read at most 1000 entries
        TileHeader header;
        for(int entry = 0; entry < 1000 && (header = new TileHeader(buffer)).frameWidth != 18; ++entry) {
            this.tableEntries.add(header);
        }

      buffer.position(this.glyphOffset - source.baseOffset);

        for(int glyph = 0; glyph < this.glyphCount; ++glyph) {
            // Each glyph record takes 8 bytes: an int start, a short length and a short that is
            // skipped.
            int start = buffer.getInt();
            short length = buffer.getShort();
            buffer.getShort();
            this.glyphs[glyph] = new ChunkLoader(this, start, length);
            this.glyphs[glyph].read();
        }

    }
}
