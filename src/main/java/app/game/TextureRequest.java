package app.game;

import f.TileDecoder;

/**
 * A hand or foot image: tiles, map and compressed palette, drawn as the body tiles are.
 */
public final class TextureRequest extends ActionProviderHolder {
    public final int tileOffset;
    public final int mapOffset;
    public final int paletteOffset;
    public final GbaRom source;

    public TextureRequest(int tileOffset, int mapOffset, int paletteOffset, GbaRom source) {
        this.tileOffset = tileOffset;
        this.mapOffset = mapOffset;
        this.paletteOffset = paletteOffset;
        this.source = source;
    }

    @Override
    public final Bitmap createProvider() {
        // Palette mode 1 and no tile shift, the plain form of the body tiles' decoder.
        return new TileDecoder(this.tileOffset, this.mapOffset, this.paletteOffset, 1, 0, this.source).createProvider();
    }
}
