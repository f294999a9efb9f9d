package app.game;

import java.nio.ByteBuffer;

/**
 * The shared body tiles with the palette of body regions 0, 1 and 4 (SpriteAtlas3).
 */
public final class BufferedMessageSource extends ActionProviderHolder {
    public final GbaRom source;
    public final TileDecoder3 decoder;
    public final int[] params;

    public BufferedMessageSource(GbaRom source, TileDecoder3 decoder, int[] params) {
        this.source = source;
        this.decoder = decoder;
        this.params = params;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The palette is entry 4 of the tile set table (entries 6 and 7 go to the other two
        // sheets; the order of 4 is not in the tree).
        return this.decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.params[4], buffer, (byte) 0));
    }
}
