/*
 * Parses a table of named entries from a byte buffer. It reads a count, then a pair of absolute
 * offsets for each entry. Each name and each nested string table is then read by jumping to its
 * offset. Entries without a name get a generated one.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ArcTable extends OffsetStringTable {
    public OffsetStringTable[] children;
    public ArcTable(ByteBuffer buffer) {
        int count = buffer.getInt();
        int entries = count;
        // per entry: offset of its name and offset of its child table (0 = none)
        int[] intern_load = new int[count];
        int size = count;
        int[] childOffsets = new int[size];
        this.strings = new String[size];
        this.children = new OffsetStringTable[entries];

        // All offset pairs are read first, because the later seeks move the buffer position away
        // from the header.
        for(int i = 0;i<entries;i++) {
            intern_load[i] = buffer.getInt();
            childOffsets[i] = buffer.getInt();
        }


        for(int i = 0;i<entries;i++) {
            if (intern_load[i] != 0) {
                StringBuilder builder = new StringBuilder();
                char c;
                // Names are zero-terminated single bytes, each byte one char (0x00..0xFF).
                buffer.position(intern_load[i]);

                while((c = (char)(buffer.get() & 0xFF)) != 0) {
                    builder.append(c);
                }

                // Trimming drops leading and trailing whitespace from the stored name.
                this.strings[i] = builder.toString().trim();
            } else {
                // An unnamed entry gets a name built from the prefix and its entry index.
                this.strings[i] = TextUtil.format("SEQARC_", i);
            }

            if (childOffsets[i] == 0) {
                // An entry with no child still gets an empty table, so no slot in children is left
                // null.
                this.children[i] = new OffsetStringTable();
            } else {
                buffer.position(childOffsets[i]);
                this.children[i] = new OffsetStringTable(buffer);
            }
       }
    }
}
