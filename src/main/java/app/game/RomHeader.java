package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The 0x200-byte header at the start of a DS ROM image: title, game code and version, the ARM9
 * binary's window, the file name table (FNT) and file allocation table (FAT), and the two overlay
 * tables. The header is read from the file before it is mapped; the overlay tables, which lie
 * elsewhere in the image, are read by attach once the ROM is mapped.
 */
public final class RomHeader {
    public final String title;
    public final String code;
    /** The code without its last (region) letter: the form the ROM kinds list their games in. */
    public final String gameId;
    public final byte version;
    public final int dataOffset;
    public final int dataLength;
    public final int directoryOffset;
    public final int fileTableOffset;
    public final int fileTableSize;
    public final int arm9OverlayOffset;
    public final int arm9OverlaySize;
    public final int arm7OverlayOffset;
    public final int arm7OverlaySize;
    public ChunkSource[] arm9Overlays = new ChunkSource[0];
    public ChunkSource[] arm7Overlays = new ChunkSource[0];

    public RomHeader(DataReader reader) {
        byte[] bytes = new byte[0x200];
        reader.readInto(bytes, bytes.length);
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        title = new String(bytes, 0, 12, StandardCharsets.ISO_8859_1);
        code = new String(bytes, 0x0C, 4, StandardCharsets.ISO_8859_1);
        gameId = code.substring(0, 3);
        version = in.get(0x1E);
        // The ARM9 binary: its offset in the image and its size.
        dataOffset = in.getInt(0x20);
        dataLength = in.getInt(0x2C);
        directoryOffset = in.getInt(0x40);
        fileTableOffset = in.getInt(0x48);
        fileTableSize = in.getInt(0x4C);
        arm9OverlayOffset = in.getInt(0x50);
        arm9OverlaySize = in.getInt(0x54);
        arm7OverlayOffset = in.getInt(0x58);
        arm7OverlaySize = in.getInt(0x5C);
    }

    /** Reads both overlay tables (32 bytes an entry) from the mapped ROM. */
    public void attach(DsRom rom) {
        arm9Overlays = readOverlays(rom, arm9OverlayOffset, arm9OverlaySize);
        arm7Overlays = readOverlays(rom, arm7OverlayOffset, arm7OverlaySize);
    }

    private static ChunkSource[] readOverlays(DsRom rom, int offset, int size) {
        ChunkSource[] overlays = new ChunkSource[size / 32];
        ByteBuffer table = rom.duplicateBuffer();
        table.position(offset);
        for (int i = 0; i < overlays.length; i++) {
            overlays[i] = new ChunkSource(table);
        }
        return overlays;
    }
}
