package app.game;

import java.nio.ByteBuffer;

/**
 * The sheet of the two 16 x 16 left cursor frames, stacked down (SpriteSheetLoader, format 0).
 */
public final class LeftSpriteSource extends ActionProviderHolder {
    public final GbaRom source;

    public LeftSpriteSource(GbaRom source) {
        this.source = source;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // 2 x 4 tiles of 8 x 8 give the 16 x 32 sheet the frames are cut from.
        TileDecoder3 decoder = new TileDecoder3(this.source.handler.offsetOf(Constants.LEFT_CURSOR_TILES), 2, 4, 1, buffer);
        return decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.source.handler.offsetOf(Constants.LEFT_CURSOR_PALETTE), buffer, (byte) 0));
    }
}
