package app.game;

import java.nio.ByteBuffer;

/**
 * A material animation file (BMA0, AssetFile.fromBuffer): its section table, each entry checked for its
 * MAT0 tag. SpriteBuilder.toTrack plays none of its tracks, so they are not read.
 */
public final class PackFile extends AssetFile {
    public IndexedTable header;

    /** Null if the table does not load or an entry lacks its tag; else leaves the buffer at tableOffset. */
    public static PackFile read(ByteBuffer buffer) {
        int start = buffer.position();
        PackFile file = new PackFile();
        file.header = new IndexedTable(buffer, 809585986);
        if (!file.header.loaded) {
            return null;
        }
        for (int i = 0; i < file.header.count; i++) {
            if (buffer.getInt(start + file.header.entries[i]) != 810828109) {
                return null;
            }
        }
        buffer.position(start + file.header.tableOffset);
        return file;
    }
}
