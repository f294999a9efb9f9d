package app.game;

import java.nio.ByteBuffer;

/**
 * One entry of a DataBlock's list. The entry layout is not in the tree and nothing reads an
 * entry's fields: each keeps the block's version and the offset where the list starts.
 */
public final class DataEntry {
   public final byte version;
   public final int offset;

   public DataEntry(byte version, ByteBuffer stream) {
      this.version = version;
      this.offset = stream.position();
   }
}
