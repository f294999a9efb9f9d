package app.game;

import java.nio.ByteBuffer;

/**
 * The six 16 x 32 body parts, stacked down one 16 x 192 sheet (UiIconAtlas).
 */
public final class SpriteDataLoader extends ActionProviderHolder {
    public final GbaRom source;
    public final int offset;
    public final int paletteOffset;

    public SpriteDataLoader(GbaRom source, int offset, int paletteOffset) {
        this.source = source;
        this.offset = offset;
        this.paletteOffset = paletteOffset;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The flagged tile pointer between the body frames' (0xdc) and the legs' (0xe4); a choice.
        buffer.position(this.offset + 0xe0);
        int tileStart = buffer.getInt() & 0xF7FFFFFF;
        return new TileDecoder3(tileStart, 2, 24, 1, buffer).toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.paletteOffset, buffer, (byte) 0));
    }
}
