/*
 * Reads a record count and that many records from a buffer, then finds a record whose atlasX
 * matches a given id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemTable {
    public RecordHeader2[] entries;

    public ItemTable(ByteBuffer buf) {
        this.entries = new RecordHeader2[buf.getInt()];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = new RecordHeader2(buf);
        }
    }

    public final RecordHeader2 findById(short itemId) {
        RecordHeader2[] all = this.entries;
        int count = all.length;
        for (int i = 0; i < count; i++) {
            RecordHeader2 e = all[i];
            if (e.atlasX == itemId) {
                return e;
            }
        }
        // Returns null when no record matches; with duplicate ids, the first in table order wins.
        return null;
    }
}
