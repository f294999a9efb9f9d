/*
 * Keeps a tile index, a source and a color buffer. On request it decodes that 16 by 16 tile from
 * the source's duplicated buffer into a bitmap, coloured by a palette built from colors.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteBufferTexture extends ActionProviderHolder {
    public final ByteBuffer colors;
    public final int index;
    public final GbaRom source;

    public ByteBufferTexture(int index, GbaRom source, ByteBuffer colors) {
        this.source = source;
        this.index = index;
        this.colors = colors;
    }

    @Override
    public Bitmap createProvider() {
        ByteBuffer data = this.source.duplicateBuffer();
        TileDecoder3 tiles = new TileDecoder3(this.index, 16, 16, 1, data);
        return tiles.toPixmap(new ColorPalette(1, 128, this.colors));
    }
}
