package app.game;

import java.nio.ByteBuffer;

/**
 * The shared body tiles with the palette of body regions 2 and 3 (SpriteAtlas3).
 */
public final class FrameSupplier extends ActionProviderHolder {
    public final GbaRom source;
    public final TileDecoder3 decoder;
    public final int[] params;

    public FrameSupplier(GbaRom source, TileDecoder3 decoder, int[] params) {
        this.source = source;
        this.decoder = decoder;
        this.params = params;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The palette is entry 5 of the tile set table (entries 6 and 7 go to the other two
        // sheets; the order of 5 is not in the tree).
        return this.decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.params[5], buffer, (byte) 0));
    }
}
