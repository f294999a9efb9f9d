package app.game;

import java.nio.ByteBuffer;

/**
 * The sheet of the seven 16 x 16 overlays, stacked down (SpriteAtlas).
 */
public final class OverlayTileSource extends ActionProviderHolder {
    public final GbaRom source;

    public OverlayTileSource(GbaRom source) {
        this.source = source;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // 2 x 14 tiles of 8 x 8 give the 16 x 112 sheet the overlays are cut from.
        TileDecoder3 decoder = new TileDecoder3(this.source.handler.offsetOf(Constants.OVERLAY_TILES), 2, 14, 1, buffer);
        return decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.source.handler.offsetOf(Constants.OVERLAY_PALETTE), buffer, (byte) 0));
    }
}
