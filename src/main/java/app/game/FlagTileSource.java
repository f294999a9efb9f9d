package app.game;

import java.nio.ByteBuffer;

/**
 * One flag combination of SpriteAtlas3's sheet: its tiles drawn with the palette at its data offset.
 */
public final class FlagTileSource extends ActionProviderHolder {
    public final SpriteAtlas3 atlas;
    public final boolean shiny;
    public final boolean substitute;
    public final boolean back;
    public final boolean female;
    public final boolean gigamax;

    public FlagTileSource(SpriteAtlas3 atlas, boolean shiny, boolean substitute, boolean back, boolean female, boolean gigamax) {
        this.atlas = atlas;
        this.shiny = shiny;
        this.substitute = substitute;
        this.back = back;
        this.female = female;
        this.gigamax = gigamax;
    }

    // What each flag changes in the image is not in the tree: every combination draws the same sheet.
    @Override
    public final Bitmap createProvider() {
        ByteBuffer buffer = this.atlas.currentFile.duplicateBuffer();
        return this.atlas.texture.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.atlas.dataSize, buffer, (byte) 0));
    }
}
