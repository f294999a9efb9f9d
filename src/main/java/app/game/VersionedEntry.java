package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * An archive entry, read either from a full record with offsets into the
 * archive data or from a compact record that holds the palette id directly.
 */
public final class VersionedEntry
{

    /**
     * One {@link Placeholder3} per item found in the sub-records behind
     * {@link #secondaryRef}.
     */
    public ArrayList entries = new ArrayList();

    public FlaggedId primaryRef;
    public int       index;

    /**
     * Returns the string with id {@code 140000 + major * 1000 + minor}; when
     * {@link #major} is 0 the id is {@code 140000 + minor - 88}.
     */
    public final String buildVersionString()
    {
        // With major 0 the id is shifted down by 88, so minor 100 gives 140012. Otherwise major 2
        // and minor 5 give 142005. Only the low byte of minor is used.
        if (major == 0)
        {
            return Strings2.get(140000 + (minor & 0xFF) - 88);
        }
        return Strings2.get(140000 + major * 1000 + (minor & 0xFF));
    }

    public short     paletteId;

    public FlaggedId secondaryRef;

    public int       level;

    public int       minor;

    public byte      major;

    public VersionedEntry(int index, int level, ByteBuffer bb, GbaRom data)
    {
        // The major value comes from the save flag, not from the record bytes.
        major = data.getSaveFlag();
        this.index = index;
        this.level = level;
        primaryRef = new FlaggedId(bb.getInt());

        TileMap3 tileMap = TileMap3.getInstance();
        byte difficulty = data.getSaveFlag();
        TileMapData e;
        // A missing layer cell leaves paletteId at -1.
        if ((e = tileMap.getLayerCell(primaryRef.getValue(), difficulty)) == null)
        {
            paletteId = -1;
        }
        else
        {
            paletteId = e.slot;
        }

        // Read and clamped, but not kept.
        int firstOffset = bb.getInt();
        if ((firstOffset & 0x8000000) != 0)
        {
            firstOffset = Math.max(firstOffset - 0x8000000, 0);
        }
        secondaryRef = new FlaggedId(bb.getInt());
        // Bit 0x8000000 is stripped and the result floored at 0; this value is not kept either.
        int tlsPointer = bb.getInt();
        if ((tlsPointer & 0x8000000) != 0)
        {
            tlsPointer = Math.max(tlsPointer - 0x8000000, 0);
        }
        // Every field is read in order so bb ends exactly 28 bytes on: four ints, two shorts and
        // eight bytes.
        bb.getShort();
        bb.getShort();
        minor = bb.get() & 0xff;
        EntryCategory.fromCode(bb.get());
        MapWeather.fromCode(bb.get());
        RouteType.fromCode(bb.get());
        bb.get();
        bb.get();
        bb.get();
        Mode.fromCode(bb.get());

        // Sub-records are read through a buffer from duplicateBuffer, so bb keeps its position for
        // the caller.
        if (secondaryRef.getValue() > 0)
        {
            ByteBuffer bb_body = data.duplicateBuffer();
            bb_body.position(secondaryRef.getValue());
            int subType;
            // Each sub-record is a type byte and a 4-byte pointer. Bytes are signed, so a type of
            // 0, or 128 and above, ends the list.
            while ((subType = bb_body.get()) >= 1)
            {
                int ptr = FlaggedId.clearFlag(bb_body.getInt());
                if ((subType == 2) || (subType == 4))
                {
                    // Types 2 and 4 point to a list of items ended by a zero short.
                    ByteBuffer bb_items = data.duplicateBuffer();
                    bb_items.position(ptr);
                    int size;
                    // Each item takes 8 bytes: a size short, a short and an int. A zero size ends
                    // the list.
                    while ((size = bb_items.getShort()) != 0)
                    {
                        bb_items.getShort();
                        bb_items.getInt();

                        entries.add(new Placeholder3());
                    }
                }
                else
                {
                    // Every other sub-record type adds exactly one entry.
                    entries.add(new Placeholder3());
                    continue;

                }

            }
        }

    }

    public VersionedEntry(int index, int level, ByteBuffer data)
    {
        // In the compact form, major is index / 50, so index 120 gives 2. Indexes of 6400 or more
        // wrap past 127.
        major = (byte) (index / 50);
        this.index = index;
        this.level = level;
        primaryRef = new FlaggedId(0);
        // The compact record is 14 bytes; both refs are zero and the palette id is read directly.
        paletteId = data.getShort();
        secondaryRef = new FlaggedId(0);
        data.getShort();
        data.getShort();
        minor = data.get() & 0xff;
        EntryCategory.fromCode(data.get());
        MapWeather.fromCode(data.get());
        RouteType.fromCode(data.get());
        data.get();
        data.get();
        data.get();
        Mode.fromCode(data.get());
    }

}
