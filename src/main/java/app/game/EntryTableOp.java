/*
 * Writes a slice of Glyph entries into a buffer. It puts a count byte first, then each entry from
 * offset with its kind, name and description, and for kind 2 also an option count and the options.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryTableOp extends BufferedPacketHandler {
    public Glyph[] entries;
    public int offset;
    public int count;

    public EntryTableOp(Glyph[] entries, int offset, int count) {
        super(167);

        this.entries = entries;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void decode(CompressedSession cs, ByteBuffer buffer) {
        buffer.put((byte) this.count);

        // A null array still writes the count byte, with no entries after it.
        if (this.entries == null) {
            return;
        }

        for (int i = 0; i < this.count; i++) {
            Glyph entry = this.entries[i + this.offset];

            buffer.put(entry.kind);
            TextWriter.writeString(entry.name, buffer);
            TextWriter.writeString(entry.description, buffer);

            if (entry.kind != 2) {
                continue;
            }

            // The option count is a single byte, so 256 options would be written as 0.
            buffer.put((byte) entry.options.size());

            for (String s : entry.options) {
                TextWriter.writeString(s, buffer);
            }
        }
    }
}
