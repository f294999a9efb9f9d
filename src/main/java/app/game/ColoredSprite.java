package app.game;

/**
 * A drawable that draws a sprite (with the sprite's own colour) stretched over the bounds it is
 * given; its minimum size is the sprite's size.
 */
public final class ColoredSprite extends BaseStats {
    public final VertexSprite sprite;

    public ColoredSprite(VertexSprite sprite) {
        this.sprite = sprite;
        this.range = sprite.width;
        this.cooldown = sprite.height;
    }

    @Override
    public void applyTransform(SpriteBatch batch, float x, float y, float width, float height) {
        this.sprite.setBounds(x, y, width, height);
        this.sprite.draw(batch);
    }
}
