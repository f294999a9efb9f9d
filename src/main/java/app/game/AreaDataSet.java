/*
 * Builds one PacketHeader per area entry, with the source chosen by ROM version: version 2 reads a
 * flat file of fixed 10-byte records, and version 3 loads an archive and decodes each archive
 * entry on its own. Any other version leaves areas null.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Area data entries loaded from the ROM
 */
public final class AreaDataSet {
    public PacketHeader[] areas;
    
    /**
     * Opens the areadata
     * @param rom The ROM to read it from
     */
    public AreaDataSet (DsRom rom) {
        if (rom.getVersion() == 2) {
            final FileSection areaInfo = rom.getTextTable().getFile("/a/0/1/3");
            // Partial trailing records are dropped, so a 25-byte file gives 2 entries.
            final int entryCount = areaInfo.length / 10;
            this.areas = new PacketHeader[entryCount];
            final ByteBuffer data = areaInfo.toBuffer();
            for (int i = 0; i < entryCount; ++i) {
                // The same buffer is handed to every entry.
                this.areas[i] = new PacketHeader(rom.getVersion(), data);
            }
        }
        else if (rom.getVersion() == 3) {
            final ModelLoader2 narcLoader = new ModelLoader2();
            final PendingState2 loadedNarc = narcLoader.load(rom, rom.getTextTable().getFile("/fielddata/areadata/area_data.narc"));
            final PendingState2 narc = loadedNarc;
            final int entryCount2 = loadedNarc.entries.size();
            this.areas = new PacketHeader[narc.entries.size()];
            for (int i2 = 0; i2 < entryCount2; ++i2) {
                this.areas[i2] = new PacketHeader(rom.getVersion(), ((FileSection)narc.entries.get(i2)).toBuffer());
            }
        }
    }
}
