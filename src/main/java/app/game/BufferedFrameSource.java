package app.game;

import java.nio.ByteBuffer;

/**
 * The ten 8 x 16 head strips, stacked down one 8 x 160 sheet (SpriteAtlas3).
 */
public final class BufferedFrameSource extends ActionProviderHolder {
    public final GbaRom source;
    public final int[] params;

    public BufferedFrameSource(GbaRom source, int[] params) {
        this.source = source;
        this.params = params;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // Tiles at entry 8 and palette at entry 9, the two entries the body sheets leave (a choice).
        TileDecoder3 decoder = new TileDecoder3(this.params[8], 1, 20, 1, buffer);
        return decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.params[9], buffer, (byte) 0));
    }
}
