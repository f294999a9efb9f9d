/*
 * Writes a SectionData into a buffer under packet id 72. With a header, it writes a zero marker,
 * the header id as an int and the type byte. Without one, it writes the entry count, then each
 * entry's code followed by the raw byte at the same index.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TilePacket extends BufferedPacketHandler {

  public SectionData entry;

  public TilePacket(SectionData entry2) {
    super(72);
    this.entry = entry2;
  }

  @Override
  public void decode(final CompressedSession napeSession, final ByteBuffer byteBuffer) {
    if (entry.header != null) {
      byteBuffer.put((byte) 0);
      byteBuffer.putInt(entry.header.id);
      byteBuffer.put(entry.type);
      return;
    }
    TournamentFormat[] arr = entry.entries;
    byte[] entries = entry.raw;
    byteBuffer.put((byte) arr.length);
    for (int i2 = 0; i2 < arr.length; i2++) {
      byteBuffer.put(arr[i2].code);
      // raw must be at least as long as entries, since it is indexed in step with them.
      byteBuffer.put(entries[i2]);
    }
  }
}
