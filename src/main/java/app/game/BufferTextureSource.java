/*
 * Supplies a bitmap by decoding the ROM's buffer as 16 by 16 tiles of the stored size, coloured by
 * a 128-entry palette read from the palette buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferTextureSource extends ActionProviderHolder {
    public final GbaRom rom;
    public final int size;
    public final ByteBuffer paletteBuffer;

    public BufferTextureSource(int in, GbaRom rom, ByteBuffer byteBuffer) {
        this.rom = rom;
        this.size = in;
        this.paletteBuffer = byteBuffer;
    }

    @Override
    public final Bitmap createProvider() {
        // Each call decodes anew and keeps no result.
        return new TileDecoder3(this.size, 16, 16, 1, this.rom.duplicateBuffer()).toPixmap(new ColorPalette(1, 128, this.paletteBuffer));
    }
}
