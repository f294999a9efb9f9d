package app.game;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * A counted list of entries read from a buffer.
 */
public final class RecordList {

  /** Entry count. */
  public int count;
  /** Entries. */
  public RecordEntry[] entries;

  /**
   * Reads the entry count and then each entry.
   * @param size Passed on to each entry.
   * @param buf Payload to parse.
   */
  public RecordList(final short size, final ByteBuffer buf) {
    this.count = buf.getInt();
    // Rejects a negative count, or one larger than the bytes left, before the array is allocated.
    if(this.count < 0 || this.count > buf.remaining()) {
      throw new BufferUnderflowException();
    }
    buf.position();
    this.entries = new RecordEntry[this.count];
    for(int i = 0; i < this.count; ++i) {
      this.entries[i] = new RecordEntry((byte) i, buf, size);
    }
  }
}
