/*
 * Holds the arguments for decoding one sprite from a ROM. When asked for its provider, it decodes
 * tiles from a duplicate of the ROM buffer into a Bitmap.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteJob extends ActionProviderHolder {
    public final GbaRom rom;
    public final int tileIndex;
    public final int[] paletteOffsets;
    public final int handlerIndex;

    public SpriteJob(GbaRom rom, int tileIndex, int[] paletteOffsets, int handlerIndex) {
        super();
        this.rom = rom;
        this.tileIndex = tileIndex;
        this.paletteOffsets = paletteOffsets;
        this.handlerIndex = handlerIndex;
    }

    @Override
    public final Bitmap createProvider() {
        GbaRom source = this.rom;
        ByteBuffer duplicate = this.rom.duplicateBuffer();
        TileDecoder3 decoder = new TileDecoder3(this.tileIndex, 1, 1, 1, duplicate);
        // Only the first palette offset is used, so an empty paletteOffsets array throws
        // ArrayIndexOutOfBoundsException here.
        return TileMapDecoder.decodeTiles(source, decoder, this.paletteOffsets[0], this.handlerIndex, 96, 120);
    }
}
