package app.game;

import java.nio.ByteBuffer;

/**
 * Game record 0xf2: the header of a map (zone) the player is on, with its music. apply makes the 2D
 * map and registers it with the unit registry, where record 0x45 (BlockDataPacket) then fills its cells;
 * a map of a DS kind (2, 3) is the cartridge's own and is shown by the 3D world screen (WorldView).
 */
public final class ZoneRecord extends PacketReader {
    public byte mapType;
    public byte groupId;
    public byte variantId;
    public byte layerId;
    public int width;
    public int height;
    public int tileSetId;
    public int tileSetVariant;
    public byte baseIndex;
    public byte variant;
    public boolean dispose;
    /** The map's music (TileMap.layer2): the track of the map's kind that MapScreen plays on entering it. */
    public short music;

    public ZoneRecord(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Forced choice, the layout being nowhere in the tree: TileMap's constructor values in their order, then the dispose flag.
        mapType = readByte();
        groupId = readByte();
        variantId = readByte();
        layerId = readByte();
        width = readInt();
        height = readInt();
        tileSetId = readInt();
        tileSetVariant = readInt();
        baseIndex = readByte();
        variant = readByte();
        dispose = readByte() == 1;
        // Forced choice as well: the map's music follows the dispose flag.
        music = readShort();
    }

    @Override
    public final void apply() {
        if (BitPairs.isHighPair(mapType)) {
            this.applyDsMap();
            return;
        }
        Screen shown = Game2.gameClient.currentScreen;
        if (shown instanceof WorldView) {
            shown.dispose();
            (Game2.gameClient.currentScreen = new MapScreen()).active = true;
        }
        // The tile sets are read from the GBA cartridge of the map's kind (its save flag, as TileMap3's layers).
        GbaRom rom = Game2.cartridges.findRom(mapType);
        if (Game2.tileSetLoader == null || Game2.tileSetLoader.rom != rom) {
            Game2.tileSetLoader = new TileSetLoader(rom);
        }
        TileMap map = new TileMap(mapType, groupId, variantId, layerId, width, height, tileSetId, tileSetVariant, baseIndex, variant);
        map.layer2 = music;
        Game2.unitRegistry.refreshBuffers(map, dispose);
    }

    /**
     * A DS map (kinds 2 and 3): the map its cartridge defines under the id (group, variant), its
     * matrix section tileSetId (below 1: the map's own), shown by the 3D world screen.
     */
    public final void applyDsMap() {
        short id = (short) (groupId & 255 | variantId << 8);
        // Forced choice: the tree fills no section remapping for a map; none is remapped.
        ShortValueMap remap = new ShortValueMap();
        AbstractMapView map = mapType == 2
                ? new BoardLayout(Game2.cartridges.world, id, mapType, (short) tileSetId, remap)
                : new FieldMap(Game2.cartridges.secondDsRom, id, mapType, (short) tileSetId, remap);
        Game2.unitRegistry.refreshBuffers(map, dispose);
        Screen shown = Game2.gameClient.currentScreen;
        if (!(shown instanceof WorldView)) {
            if (shown != null) {
                shown.dispose();
            }
            (Game2.gameClient.currentScreen = new WorldView()).active = true;
        }
    }
}
