/*
 * Fills slots with RouteRecords, one per 16 bytes of the map-name file, read from the sprite
 * buffer after positioning it by ROM version.
 */
package app.game;

import java.nio.ByteBuffer;

public final class MapTableLoader extends SlotContainer {

    public MapTableLoader(final DsRom rom) {
        super();
        FileSection section = rom.getTextTable().getFile("/fielddata/maptable/mapname.bin");
        ByteBuffer buffer = rom.getSpriteBuffer();
        if (rom.getVersion() == 3) {
            StringUtil4.locate(1573448, 1573449, buffer);
        }
        else if (rom.getVersion() == 4) {
            StringUtil4.locate(33489410, 11076050, buffer);
            buffer.position(buffer.position() + 8);
        }
        else {
            // Versions other than 3 and 4 get an empty slot array.
            this.slots = new RouteRecord[0];
            return;
        }

        // For example, a 320-byte section gives 20 records, each reading on from the shared buffer
        // position.
        this.slots = new RouteRecord[section.length / 16];
        for (short i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new RouteRecord(i, rom, buffer);
        }
    }
}
