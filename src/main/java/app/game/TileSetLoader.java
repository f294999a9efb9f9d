package app.game;

import com.badlogic.gdx.utils.IntMap;

/**
 * Builds the tile sets of the 2D maps of one GBA ROM (Game2.tileSetLoader): a map names its
 * primary and secondary tile set by their offsets, and each load builds their atlas. decals holds
 * the sprites drawn over animated tiles, keyed layer * 10000 + tile set id + 65536 * frame.
 */
public final class TileSetLoader {
    public final GbaRom rom;
    public final IntMap<VertexSprite> decals = new IntMap<>();

    public TileSetLoader(GbaRom rom) {
        this.rom = rom;
    }

    public AtlasBuilder2 loadTileSet(int primaryOffset, int secondaryOffset) {
        return new AtlasBuilder2(primaryOffset, secondaryOffset, this.rom);
    }
}
