/*
 * Holds one shared set of lookup tables, which load fills from tables inside ROM images. For each
 * ROM whose save flag is 1, load reads a record table into ItemDef objects, a shape table of four
 * pointers per entry with resolved names, and a list of offsets. Each result goes into a TreeMap
 * keyed by its index. Loading several ROMs writes to the same keys, so a later ROM replaces an
 * earlier one's entries. Some record names are also copied into Strings2.overrides.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.TreeMap;

public final class DataTables
{
    public static final DataTables INSTANCE;
    /**
     * Keys are boxed Byte values for records and shapes and Integer for offsets; TreeMap compares
     * keys, so lookups must use the same box type.
     */
    public final TreeMap records;
    public final TreeMap shapes;
    public final TreeMap offsets;
    
    static {
        INSTANCE = new DataTables();
    }
    
    public DataTables() {
        this.records = new TreeMap();
        this.shapes = new TreeMap();
        this.offsets = new TreeMap();
    }
    
    public static DataTables getInstance() {
        return DataTables.INSTANCE;
    }
    
    public final void load(GbaRom... roms) {
        for (int romIndex = 0; romIndex < roms.length; ++romIndex) {
            final GbaRom rom = roms[romIndex];
            // Null ROMs and ROMs whose save flag is not 1 are skipped.
            if (rom != null && rom.getSaveFlag() == 1) {
                final ByteBuffer buffer = rom.duplicateBuffer();
                buffer.position(rom.handler.offsetOf(ChunkKeys.recordTable));
                byte recordIndex = 0;
                // At most 21 records are read; reading stops at the first pointer without the flag
                // checked by FlaggedId.
                while (recordIndex < 21) {
                    final int pointer = buffer.getInt();
                    if (!FlaggedId.hasFlag(pointer)) {
                        break;
                    }
                    // The mask clears bit 0x08000000 from the pointer before it is passed on; the
                    // same mask is used for shapes and offsets.
                    final ItemDef item = new ItemDef(rom, recordIndex, pointer & 0xF7FFFFFF);
                    this.records.put(recordIndex, item);
                    if (recordIndex == 1) {
                        String name;
                        // only the last word of a multi-word name is kept
                        if ((name = item.getDisplayName()).contains(" ")) {
                            final String[] words = name.split(" ");
                            // For example, a name "Old Rod" stores "Rod".
                            name = words[words.length - 1].trim();
                        }
                        Strings2.overrides.put(250101, name);
                    }
                    if (recordIndex == 2) {
                        Strings2.overrides.put(260000, item.getDisplayName());
                        Strings2.overrides.put(260002, item.getDisplayName());
                    }
                    else if (recordIndex == 3) {
                        Strings2.overrides.put(260001, item.getDisplayName());
                        Strings2.overrides.put(260003, item.getDisplayName());
                    }
                    ++recordIndex;
                }
                buffer.position(rom.handler.offsetOf(ChunkKeys.shapeTable));
                // Exactly 78 entries of four ints (16 bytes each) are read, with no end check.
                for (byte shapeIndex = 0; shapeIndex < 78; ++shapeIndex) {
                    final int[] pointers = new int[4];
                    for (int part = 0; part < 4; ++part) {
                        pointers[part] = (buffer.getInt() & 0xF7FFFFFF);
                    }
                    final IntArrayTable table = new IntArrayTable(pointers);
                    // The name reader gets its own duplicate, leaving buffer's position for the
                    // table walk.
                    final ByteBuffer lookup = rom.duplicateBuffer();
                    for (int part = 0; part < table.ids.length; ++part) {
                        table.names[part] = StringTable2.read(table.ids[part], lookup);
                    }
                    this.shapes.put(shapeIndex, table);
                }
                buffer.position(rom.handler.offsetOf(ChunkKeys.offsetTable));
                int offsetIndex = 0;
                // At most 205 offsets are read; a negative or unflagged value ends the list.
                while (offsetIndex < 205) {
                    final int value = buffer.getInt();
                    if (value < 0) {
                        break;
                    }
                    if (!FlaggedId.hasFlag(value)) {
                        break;
                    }
                    // Each entry is eight bytes: the flagged int followed by four bytes that are
                    // skipped.
                    buffer.get();
                    buffer.get();
                    buffer.get();
                    buffer.get();
                    this.offsets.put(offsetIndex, value & 0xF7FFFFFF);
                    ++offsetIndex;
                }
            }
        }
    }
    
    public final TreeMap getRecords() {
        return this.records;
    }
}
