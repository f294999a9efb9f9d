/*
 * Renders one inventory icon into a bitmap. A palette texture and a sprite loader are read from
 * the pending sprite entries, drawn at 32x32, and then copied into a 24x24 bitmap.
 */
package app.game;

public final class IconRenderTask2 extends ActionProviderHolder {
    public final PendingState2 sprites;
    public final short spriteId;
    public final short iconId;
    public final SpriteRenderer renderer;

    public IconRenderTask2(PendingState2 sprites, short cc, short i, SpriteRenderer renderer) {
        super();
        this.sprites = sprites;
        spriteId = cc;
        iconId = i;
        this.renderer = renderer;
    }

    @Override
    public final Bitmap createProvider() {
        // spriteId selects the palette entry and iconId selects the sprite entry. Both are cast to
        // FileSection.
        final PaletteTexture pal = new PaletteTexture((FileSection) sprites.entries.get(spriteId));
        pal.readTexture();
        final SampleLoader ico = new SampleLoader((FileSection) sprites.entries.get(iconId), false);
        ico.readHeader();
        final Bitmap view = renderer.drawSpriteAt(ico, pal, 0, 32, 32, 0);
        // Blending is turned off so that the pixel clearing below and the copy both write pixels
        // directly.
        view.setBlending(BlendMode.None);
        if (iconId == 397 || iconId == 414) {
            // these two icons get one colour cleared to transparent
            for (int x = 0; x < 32; x++) {
                for (int y = 0; y < 32; y++) {
                    // For icons 397 and 414 only, pixels of this one exact value become 0.
                    if (view.pixmap.getPixel(x, y) == 2021161215) {
                        view.pixmap.setPixel(x, y, 0);
                    }
                }
            }
        }
        // Only the top-left 24x24 of the 32x32 drawing is kept. The source is disposed once it has
        // been copied.
        Bitmap view2 = new Bitmap(24, 24, view.getFormat());
        view2.drawPixmap(view, 0, 0);
        view.dispose();
        return view2;
    }
}
