/*
 * Decodes an 8x8 tile bitmap from a GbaRom. A 32-bit value read at offset + 0xdc gives the palette
 * start, and TextureCache supplies the buffer for index.
 */
package app.game;

import java.nio.ByteBuffer;

/// Loads textures
public final class TextureLoadTask extends ActionProviderHolder {
    public final GbaRom source;
    public final int offset;
    public final int index;

    public TextureLoadTask(GbaRom source, int offset, int index) {
        this.source = source;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public Bitmap createProvider() {
        ByteBuffer bb = source.duplicateBuffer();
        bb.position(offset + 0xdc);
        // The mask clears bit 27, so 0x08001234 becomes 0x00001234.
        int paletteStart = bb.getInt() & 0xf7ffffff;
        return new TileDecoder3(paletteStart, 8, 8, 0x1, bb).toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, index, bb, (byte) 0));
    }
}
