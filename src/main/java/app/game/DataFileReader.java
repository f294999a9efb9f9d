/*
 * Parses an indexed binary container from a ByteBuffer into RegionData records. The records are
 * kept both in file order and in a map keyed by each record's length field. The header holds a
 * magic value, an entry count, and then two int offset tables: one points to each record's header
 * and one to its data block. Every record keeps the same buffer reference plus its data start.
 * parse returns null when the magic value does not match.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class DataFileReader {

    public ArrayList items = new ArrayList<>();
    public HashMap indexByKey = new HashMap<>();

    public static DataFileReader parse(ByteBuffer buffer) {
        DataFileReader loader = new DataFileReader();
        if (buffer.getShort() != 16961) {
            System.out.println("NOT AB FILE!");
            return null;
        } else {
            RegionData data;
            int fileCount;
            int i;

            // Number of entries
            fileCount = (buffer.getShort() & 0x0000FFFF) / 2;
            // Array of offsets
            int[] offsets = new int[fileCount];
            // Array of data block offsets
            int[] offsets2 = new int[fileCount];

            // Both tables hold fileCount ints each: a stored count of 6 gives three record-header
            // offsets followed by three data-block offsets.
            for (i = 0; i < fileCount; i++) {
                offsets[i] = buffer.getInt();
            }
            for (i = 0; i < fileCount; i++) {
                offsets2[i] = buffer.getInt();
            }
            // One int between the offset tables and the records is skipped.
            buffer.getInt();
            for (i = 0; i < fileCount; i++) {
                buffer.position(offsets[i]);
                data = new RegionData();
                data.flags = i;
                data.length = buffer.getShort();
                buffer.getShort();
                data.id = buffer.getShort();
                // A negative id skips the three header shorts and leaves header unset.
                if (data.id >= 0) {
                    data.header = new Vector3(
                        buffer.getShort(),
                        buffer.getShort(),
                        buffer.getShort()
                    );
                } else {
                    buffer.getShort();
                    buffer.getShort();
                    buffer.getShort();
                }
                buffer.getShort();
                buffer.getShort();
                // The check offsets read below are relative to this position, taken just before
                // count.
                int offset = buffer.position();
                data.count = buffer.getShort();
                data.type = buffer.get();
                buffer.get();
                int[] checkOffsets = new int[4];
                for (int ii = 0; ii < 4; ii++) {
                    checkOffsets[ii] = buffer.getInt();
                }
                // The int 8 bytes into each data block is that block's length. Position is moved
                // past the block, but the next record repositions from its own offset anyway.
                buffer.position(offsets2[i] + 8);
                int dataLength = buffer.getInt();
                buffer.position(offsets2[i] + dataLength);
                data.startPos = offsets2[i];
                data.buffer = buffer;
                for (int ii = 0; ii < 4; ii++) {
                    int checkOffset = checkOffsets[ii];
                    // Only check offsets from 1 up to below the buffer limit are kept, so zero
                    // entries add nothing. Each kept value is the saved position plus the check
                    // offset.
                    if (buffer.limit() > checkOffset && checkOffset >= 1) {
                        data.offsets.add(offset + checkOffset);
                    }
                }
                loader.items.add(data);
                // A record with the same length value replaces an earlier one in the map, while
                // items keeps them all.
                loader.indexByKey.put(data.length, data);
            }
        }
        return loader;
    }
}
