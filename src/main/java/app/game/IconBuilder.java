/*
 * Builds a small icon bitmap from two entries of a tile set. One entry is read as a palette
 * texture and converted to grayscale. The other is read as a sample whose header is loaded first.
 * The renderer combines the two into a sprite, which is copied into a 24-by-24 bitmap of the same
 * format.
 */
package app.game;

public final class IconBuilder extends ActionProviderHolder {
    public final SpriteRenderer renderer;
    public final short topTileIndex;
    public final short bottomTileIndex;
    public final PendingState2 tileSet;

    public IconBuilder(PendingState2 pendingState2, short s, short s2, SpriteRenderer spriteRenderer) {
        this.tileSet = pendingState2;
        this.topTileIndex = s;
        this.bottomTileIndex = s2;
        this.renderer = spriteRenderer;
    }

    @Override // app.game.ActionProviderHolder
    public final Bitmap createProvider() {
        // Both indices must be valid positions in tileSet.entries, and those entries must be
        // FileSections or the cast fails.
        PaletteTexture paletteTexture = new PaletteTexture((FileSection) this.tileSet.entries.get(this.topTileIndex));
        paletteTexture.readTexture();
        paletteTexture.toGrayscale();
        SampleLoader sampleLoader = new SampleLoader((FileSection) this.tileSet.entries.get(this.bottomTileIndex), false);
        sampleLoader.readHeader();
        Bitmap sprite = this.renderer.drawSpriteAt(sampleLoader, paletteTexture, 0, 32, 32, 0);
        Bitmap bitmap = new Bitmap(24, 24, sprite.getFormat());
        // Only what falls within the 24-by-24 area from the top-left corner is kept. The
        // intermediate sprite is disposed, and the caller owns the returned bitmap.
        bitmap.drawPixmap(sprite, 0, 0);
        sprite.dispose();
        return bitmap;
    }
}
