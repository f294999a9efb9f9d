package app.game;

/**
 * A drawable of the picture a TextureSource paints from the ROM: its minimum size is the picture's
 * size, and it draws the picture's texture (made on first draw through a PixmapTexture, which
 * lets it expire and remakes it) stretched over the given bounds.
 */
public final class SourceDrawable extends BaseStats {
    public final PixmapTexture picture;

    public SourceDrawable(TextureSource source) {
        this.picture = new PixmapTexture(source);
        Bitmap bitmap = source.createProvider();
        this.range = bitmap.getWidth();
        this.cooldown = bitmap.getHeight();
        bitmap.dispose();
    }

    @Override
    public void applyTransform(SpriteBatch batch, float x, float y, float width, float height) {
        batch.draw(this.picture.getTexture(), x, y, width, height);
    }
}
