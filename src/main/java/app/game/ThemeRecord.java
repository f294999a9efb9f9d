/*
 * Reads one theme record. It registers 8 encoded header bytes as text under 280000 +
 * recordIndex*1000 + nameIndex, so record 2 with name 5 gives 282005. It then fills a 3 by 6 short
 * table from the header and reads payload shorts from a flag-cleared offset until a negative
 * value.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ThemeRecord {
  public final byte id;
  public final short[][] table = new short[3][6];

  public ThemeRecord(byte id, byte recordIndex, short nameIndex, ByteBuffer header, ByteBuffer payload) {
    int i;
    int j;
    ShortList values;
    short value;
    this.id = id;

    header.get();
    header.position(header.position() + 3);
    byte[] encoded;
    encoded = new byte[8];
    header.get(encoded);
    int messageIndex;
    messageIndex = 280000 + recordIndex * 1000 + nameIndex;
    Strings2.register(messageIndex, StringTable2.fromBytes(encoded));

    for (i = 0; i < this.table.length; ++i) {
      for (j = 0; j < 6; ++j) {
        this.table[i][j] = header.getShort();
      }
    }
    payload.position(FlaggedId.clearFlag(header.getInt()));
    values = new ShortList();

    while ((value = payload.getShort()) >= 0)
      values.add(value);

    values.toArray();
  }
}
