package app.game;

import java.nio.ByteBuffer;

/**
 * The field objects of the Torn World maps, from overlay 9: a table of (map id, pointer) pairs,
 * each pointer leading to the map's list of object records (EntryList). Pointers are absolute, so
 * baseOffset is subtracted to get a buffer position.
 */
public final class MapObjectTable {

    public final ChunkSource chunk;
    public final int tablePosition;

    public MapObjectTable(final DsRom rom) {
        this.chunk = rom.getHeaderEntry(9);
        final ByteBuffer buffer = this.chunk.newBuffer();
        StringUtil4.seek(buffer, 1117022236, -1122971147, 573);
        // Where the table sits is not in the tree: taken as the word after WorldMap's tile table pointer.
        buffer.getInt();
        this.tablePosition = buffer.getInt() - this.chunk.baseOffset;
    }

    /** The map's object list, or null when the table has no entry for it. */
    public final EntryList getEntry(final int mapId) {
        final ByteBuffer buffer = this.chunk.newBuffer();
        buffer.position(this.tablePosition);
        while (buffer.remaining() >= 8) {
            final int id = buffer.getInt();
            final int offset = buffer.getInt();
            // The table ends like the tile table: at id 593 or a pointer below 1.
            if (id == 593 || offset < 1) {
                return null;
            }
            if (id == mapId) {
                return new EntryList((short) id, offset, this.chunk);
            }
        }
        return null;
    }
}
