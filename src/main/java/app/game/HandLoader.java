package app.game;

import java.nio.ByteBuffer;

/**
 * The four 8 x 8 hand parts, stacked down one 8 x 32 sheet (UiIconAtlas).
 */
public final class HandLoader extends ActionProviderHolder {
    public final GbaRom source;
    public final int offset;
    public final int paletteOffset;

    public HandLoader(GbaRom source, int offset, int paletteOffset) {
        this.source = source;
        this.offset = offset;
        this.paletteOffset = paletteOffset;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The flagged tile pointer after the head frames' (0xe8); a choice.
        buffer.position(this.offset + 0xec);
        int tileStart = buffer.getInt() & 0xF7FFFFFF;
        return new TileDecoder3(tileStart, 1, 4, 1, buffer).toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.paletteOffset, buffer, (byte) 0));
    }
}
