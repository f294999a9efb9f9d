package app.game;

import java.nio.ByteBuffer;

/**
 * One entry of a glyph's table (ChunkLoader): where its data starts (an absolute offset of the
 * reader's source) and its length, over the buffer that all the glyph's entries share.
 */
public final class TableRecord {

   public final FontTableReader reader;
   public final int offset;
   public final int length;
   public final ByteBuffer buffer;

   public TableRecord(FontTableReader reader, int offset, int length, ByteBuffer buffer) {
      this.reader = reader;
      this.offset = offset;
      this.length = length;
      this.buffer = buffer;
   }
}
