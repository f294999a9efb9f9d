/*
 * Loads indexed string sets from ROM files into eleven category tables and serves them by category
 * and type id. load rebuilds every table. For each file with a string-set section, it walks a list
 * of pointer records, reading each set's strings, and then may read up to 30 name lists of fixed
 * stride. Lookups return a shared empty array for any missing category or type, and int-based sets
 * are formatted through Strings2 on each call. Table 10 also takes sets added at run time, so
 * addStrings and addInts depend on load having run.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StringTable {

    public static final String[] EMPTY_STRINGS;
    public static final StringTable INSTANCE;

    static {
        EMPTY_STRINGS = new String[0];
        INSTANCE = new StringTable();
    }

    public EntityIndex[] tables;

	public void load(final GbaRom... files) {
        // Every call replaces all tables, discarding sets added earlier through addStrings or
        // addInts.
        this.tables = new EntityIndex[11];
        for (byte i = 0; i < this.tables.length; ++i) {
            this.tables[i] = new EntityIndex();
        }
        final GbaRom[] array = files;
        final int length = files.length;
        int j = 0;
        while (j < length) {
            final GbaRom file = array[j];
            // Null files and files without a string-set section are skipped.
            if (file != null && file.handler.has(Constants.STRING_SETS)) {
                // The file's save flag picks the category and must be within 0..10.
                final EntityIndex indexedStrings = this.tables[file.getSaveFlag()];
                // Three independent views over the same file: one walks the set list, one reads a
                // set's records, and one reads character data.
                final ByteBuffer data = file.duplicateBuffer();
                final ByteBuffer stringBuffer = file.duplicateBuffer();
                final ByteBuffer charData = file.duplicateBuffer();
                data.position(file.handler.offsetOf(Constants.STRING_SETS));
                byte stringSetCounter = 0;
                int maxOffset = 0;
                int setOffset;
                // The list ends at the first pointer FlaggedId.hasFlag rejects, and the mask
                // 0xF7FFFFFF clears bit 27 to form a buffer position.
                while (FlaggedId.hasFlag(setOffset = data.getInt())) {
                    final byte count = data.get();
                    // A count byte of 128 or more reads as negative and also ends the list, so a
                    // set holds at most 127 strings.
                    if (count < 0) {
                        break;
                    }
                    // three padding bytes follow the count
                    data.position(data.position() + 3);
                    final String[] stringSet = new String[count];
                    stringBuffer.position(setOffset & 0xF7FFFFFF);
                    boolean validSet = true;
                    for (int k = 0; k < count; ++k) {
                        // Each string record is 8 bytes: a pointer followed by a skipped int.
                        final int ofs = stringBuffer.getInt();
                        if (!FlaggedId.hasFlag(ofs)) {
                            validSet = false;
                            break;
                        }
                        stringBuffer.getInt();
                        charData.position(ofs & 0xF7FFFFFF);
                        stringSet[k] = StringTable2.readString(charData);
                        if (ofs > maxOffset) {
                            maxOffset = ofs;
                        }
                    }
                    // A bad pointer abandons this set and every later one in the file, while sets
                    // already registered stay.
                    if (!validSet) {
                        break;
                    }
                    final EntityIndex entityIndex = indexedStrings;
                    // Sets are numbered 0, 1, 2 and so on in list order, so a set's type is its
                    // position in the list.
                    final byte stringSetCounter2 = stringSetCounter++;
                    EntityIndex.register(entityIndex, new PayloadEntry(stringSetCounter2, stringSet));
                }
                if (file.handler.has(Constants.NAME_LISTS)) {
                    // The NAME_LIST_LENGTH value serves as the stride, with each type taking
                    // stride 4-byte pointers; type 3 with stride 10 starts 120 bytes in.
                    final int stride = file.handler.offsetOf(Constants.NAME_LIST_LENGTH);
                    types:
                    for (int type = 0; type < 30; ++type) {
                        data.position(type * stride * 4 + file.handler.offsetOf(Constants.NAME_LISTS));
                        final ArrayList<String> names = new ArrayList<String>();
                        for (int n = 0; n < stride; ++n) {
                            final int ofs2 = data.getInt();
                            if (!FlaggedId.hasFlag(ofs2)) {
                                // an empty first entry ends the whole table
                                if (n == 0) {
                                    break types;
                                }
                                // A bad pointer later in a list ends only that list, and the names
                                // read so far are kept.
                                break;
                            }
                            else {
                                charData.position(ofs2 & 0xF7FFFFFF);
                                names.add(StringTable2.readString(charData));
                                if (ofs2 <= maxOffset) {
                                    continue;
                                }
                                maxOffset = ofs2;
                            }
                        }
                        final PayloadEntry set = new PayloadEntry((byte)type, names.toArray(new String[0]));
                        // Name lists are stored in byName keyed by type, while getStrings reads
                        // only byId.
                        indexedStrings.byName.put(set.type, set);
                    }
                }
            }
            ++j;
        }
    }

    public String[] getStrings(final byte category, final byte type, final String... params) {
        // An out-of-range category, a missing table or an unknown type all yield the shared
        // EMPTY_STRINGS array.
        if (category < 0 || category >= this.tables.length) {
            return StringTable.EMPTY_STRINGS;
        }
        final EntityIndex set = this.tables[category];
        if (set == null) {
            return StringTable.EMPTY_STRINGS;
        }
        final PayloadEntry stringSet = (PayloadEntry)set.byId.get(type);
        if (stringSet == null) {
            return StringTable.EMPTY_STRINGS;
        }
        // Int sets are formatted anew with the given params on every call, while string sets
        // return their stored array itself, so a caller that changes it changes the table.
        if (stringSet.ints != null) {
            final String[] strings = new String[stringSet.ints.length];
            for (int i = 0; i < strings.length; ++i) {
                strings[i] = Strings2.format(stringSet.ints[i], params);
            }
            return strings;
        }
        return stringSet.strings;
    }

    public String getString(final byte category, final byte type, final int position) {
        final String[] strings = this.getStrings(category, type);
        // Positions past the end give an empty string, and a negative position throws
        // ArrayIndexOutOfBoundsException.
        return (strings.length <= position) ? "" : strings[position];
    }

    /**
     * Run-time sets go into category 10, which load also fills from files whose save flag is 10.
     */
    public void addStrings(final byte id, final String... strings) {
        final PayloadEntry stringSet = new PayloadEntry(id, strings);
        EntityIndex.register(this.tables[10], stringSet);
    }

    public void addInts(final byte id, final int... ints) {
        // Like addStrings, but stores int keys that getStrings formats on demand.
        final PayloadEntry stringSet = new PayloadEntry(id, ints);
        EntityIndex.register(this.tables[10], stringSet);
    }
}
