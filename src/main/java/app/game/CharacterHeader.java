/*
 * Parses one fixed-size character record from the buffer's current position and advances it by 64
 * bytes. It stores the long and short names, four stats and six codes, and registers the short
 * name in Strings2 under key 315000 plus the id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class CharacterHeader {
  public String nameLong;
  public String nameShort;
  public short[] stats;
  public short[] codes;

  public CharacterHeader(final byte id, final ByteBuffer buf) {
    this.stats = new short[4];
    this.codes = new short[6];
    buf.getShort();
    final byte[] nameLongBytes = new byte[11];
    buf.get(nameLongBytes);
    final byte[] nameShortBytes = new byte[8];
    buf.get(nameShortBytes);
    nameLong = StringTable2.readString(nameLongBytes);
    nameShort = StringTable2.readString(nameShortBytes);
    Strings2.put(315000 + id, nameShort);
    buf.get();
    buf.getShort();
    buf.get();
    buf.get();
    buf.get();
    buf.get();
    buf.getShort();
    for (int i=0; i < 4; ++i) {
      this.stats[i] = buf.getShort();
    }
    for (int i=0; i < 6; ++i) {
      // Masking reads each byte unsigned, so a byte of 0xF0 gives 240 rather than -16.
      this.codes[i] = (short)(buf.get() & 0xFF);
    }
    buf.position(buf.position()+16);
    buf.getInt();
  }
}
