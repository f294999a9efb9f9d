package app.game;

import java.nio.ByteBuffer;

/**
 * The sheet of the sixteen 16 x 16 hotbar icons, stacked down (SpriteAtlas2, save flag 0).
 */
public final class ComponentPayloadLoader extends ActionProviderHolder {
    public final GbaRom source;

    public ComponentPayloadLoader(GbaRom source) {
        this.source = source;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // 2 x 32 tiles of 8 x 8 give the 16 x 256 sheet the icons are cut from.
        TileDecoder3 decoder = new TileDecoder3(this.source.handler.offsetOf(Constants.ICON_TILES), 2, 32, 1, buffer);
        return decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.source.handler.offsetOf(Constants.ICON_PALETTE), buffer, (byte) 0));
    }
}
