package app.game;

import java.nio.ByteBuffer;

/**
 * A texture transform animation file (BTA0, AssetFile.fromBuffer): its section table, each entry checked for its
 * SRT0 tag. SpriteBuilder.toTrack plays none of its tracks, so they are not read.
 */
public final class PackedFile extends AssetFile {
    public IndexedTable header;

    /** Null if the table does not load or an entry lacks its tag; else leaves the buffer at tableOffset. */
    public static PackedFile read(ByteBuffer buffer) {
        int start = buffer.position();
        PackedFile file = new PackedFile();
        file.header = new IndexedTable(buffer, 809587778);
        if (!file.header.loaded) {
            return null;
        }
        for (int i = 0; i < file.header.count; i++) {
            if (buffer.getInt(start + file.header.entries[i]) != 810832467) {
                return null;
            }
        }
        buffer.position(start + file.header.tableOffset);
        return file;
    }
}
