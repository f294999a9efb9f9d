/*
 * Writes a batch of glyph slots into a buffer under packet id 166. It writes the count, then the
 * data length taken from slot 0, then each slot from startIndex: its kind byte, its data bytes,
 * and an extra zero byte when the kind is 2.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SlotBatchPacket extends BufferedPacketHandler {

  public Glyph[] slots;
  public int startIndex;
  public int count;

  public SlotBatchPacket(Glyph[] slots, int startIndex, int count) {
    super(166);
    this.slots = slots;
    this.startIndex = startIndex;
    this.count = count;
  }

  @Override
  public void decode(final CompressedSession napeSession, final ByteBuffer byteBuffer) {
    // count is narrowed to a byte, e.g. 300 becomes 44. startIndex + count must lie within slots.
    byteBuffer.put((byte) this.count);
    // An empty slots array writes a length of 0. Otherwise every slot is taken to share slot 0's
    // data length.
    byteBuffer.put((byte) ((this.slots.length > 0) ? this.slots[0].data.length : 0));
    for (int i = 0; i < this.count; i++) {
      final Glyph entry2 = this.slots[this.startIndex + i];
      byteBuffer.put(entry2.kind);
      byteBuffer.put(entry2.data);
      if (entry2.kind == 2) {
        byteBuffer.put((byte)0);
      }
    }
  }
}
