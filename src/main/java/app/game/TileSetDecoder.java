package app.game;

import java.nio.ByteBuffer;

/**
 * The tile set that the four tile slots draw their maps with, as one sheet (SpriteSheetLoader, format 0).
 */
public final class TileSetDecoder extends ActionProviderHolder {
    public final GbaRom source;

    public TileSetDecoder(GbaRom source) {
        this.source = source;
    }

    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.source.duplicateBuffer();
        // The 320 tiles TileSource reads, 16 to a row (the row length is not in the tree).
        TileDecoder3 decoder = new TileDecoder3(this.source.handler.offsetOf(ChunkKeys.UNIT_FILE), 16, 20, 1, buffer);
        return decoder.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.source.handler.offsetOf(ChunkKeys.SLOT_ID), buffer, (byte) 0));
    }
}
