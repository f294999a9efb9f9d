/*
 * Stores a sprite renderer, layout, palette texture and palette index, and builds a bitmap on
 * request by having the renderer draw that sprite with the fixed arguments 16, 32 and -16.
 */
package app.game;

public final class TilePixmapSource extends ActionProviderHolder {
    public final SpriteRenderer pixmapFactory;
    public final SampleLoader layout;
    public final PaletteTexture tileRef;
    public final byte paletteIndex;

    public TilePixmapSource(
            final SpriteRenderer pixmapFactory,
            final SampleLoader layout,
            final PaletteTexture tileRef,
            final byte paletteIndex) {
        super();
        this.pixmapFactory = pixmapFactory;
        this.layout = layout;
        this.tileRef = tileRef;
        this.paletteIndex = paletteIndex;
    }

    @Override
    public final Bitmap createProvider() {
        // Nothing is cached here, so every call asks the renderer to draw again.
        return this.pixmapFactory.drawSpriteAt(
                this.layout,
                this.tileRef,
                this.paletteIndex,
                16, 32,
                -16
        );
    }
}
