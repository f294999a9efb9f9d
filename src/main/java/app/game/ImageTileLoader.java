package app.game;

import java.nio.ByteBuffer;

/**
 * The head frames, read as the body frames are (UiIconAtlas).
 */
public final class ImageTileLoader extends ActionProviderHolder {
    public final GbaRom source;
    public final int offset;
    public final int paletteOffset;

    public ImageTileLoader(GbaRom source, int offset, int paletteOffset) {
        this.source = source;
        this.offset = offset;
        this.paletteOffset = paletteOffset;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The flagged tile pointer after the legs' (0xe4), 8 x 8 tiles as the body frames; a choice.
        buffer.position(this.offset + 0xe8);
        int tileStart = buffer.getInt() & 0xF7FFFFFF;
        return new TileDecoder3(tileStart, 8, 8, 1, buffer).toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.paletteOffset, buffer, (byte) 0));
    }
}
