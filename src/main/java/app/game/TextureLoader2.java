package app.game;

import java.nio.ByteBuffer;

/**
 * The fourth sprite slot: the map at the fourth frame table offset, drawn as SpriteFactory3 draws
 * the third.
 */
public final class TextureLoader2 extends ActionProviderHolder {
    public final GbaRom source;
    public final int tileOffset;
    public final int[] mapOffsets;
    public final int paletteOffset;

    public TextureLoader2(GbaRom source, int tileOffset, int[] mapOffsets, int paletteOffset) {
        this.source = source;
        this.tileOffset = tileOffset;
        this.mapOffsets = mapOffsets;
        this.paletteOffset = paletteOffset;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The size is not in the tree: the 240 by 160 screen, as the third slot.
        return TileMapDecoder.decodeTiles(this.source, new TileDecoder3(this.tileOffset, 1, 1, 1, buffer), this.mapOffsets[3], this.paletteOffset, 240, 160);
    }
}
