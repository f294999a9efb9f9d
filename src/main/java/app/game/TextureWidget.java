/*
 * A drawable, tinted texture region that is drawn through a host canvas's batch by a sprite
 * flipped vertically. withTint multiplies tints and makes a new widget only when the result
 * differs. destroy removes this widget from the host's toggleButtons list.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureWidget extends ValueRange implements Paint, Disposable {
    public final CanvasState host;
    public final Frame tint;
    public final VertexSprite sprite;

    public TextureWidget(CanvasState host, Texture texture, int value, int keyIndex, int index, int tier, Frame tint) {
        super(0, 0, value, keyIndex);
        this.host = host;
        this.tint = tint;
        this.sprite = new VertexSprite(texture, 0, 0, value, keyIndex);
        // Flipped on the vertical axis only, as in each of the three constructors.
        this.sprite.flip(false, true);
    }

    public TextureWidget(CanvasState host, Texture texture, int x, int y, int index, int value, int keyIndex, int index2, Frame tint) {
        super(x, y, index, value);
        this.host = host;
        this.tint = tint;
        this.sprite = new VertexSprite(texture, x, y, index, value);
        this.sprite.flip(false, true);
    }

    public TextureWidget(TextureWidget other, Frame tint) {
        super(other);
        this.host = other.host;
        this.tint = tint;
        // The sprite is rebuilt from the other widget's texture, with its tier, rank, minValue and
        // maxValue as the region arguments.
        this.sprite = new VertexSprite(other.sprite.getTexture(), other.tier, other.rank, other.minValue, other.maxValue);
        this.sprite.flip(false, true);
    }

    @Override
    public final void destroy() {
        // Only unregisters from the host's list; the sprite and texture are left alone.
        host.toggleButtons.removeValue(this, true);
    }

    @Override
    public final Paint withTint(Frame other) {
        // A null tint is rejected with a NullPointerException whose message is "color".
        if (other != null) {
            Frame tint = this.tint.multiply(other);
            // If the product equals the current tint, this widget is returned instead of a copy.
            if (tint.equals(this.tint)) {
                return this;
            }
            return new TextureWidget(this, tint);
        }

        throw new NullPointerException("color");
    }

    @Override
    public final void draw(TileRule tracker, int x, int y) {
        // Uses minValue and maxValue as the last two bounds of the full draw.
        draw(tracker, x, y, minValue, maxValue);
    }

    @Override
    public final void draw(TileRule rule, int x, int y, int index, int value) {
        // The shared blend mode is set on every draw, before the tint is applied and the sprite
        // drawn.
        host.batch.setBlending(CanvasState.blendMode);
        // The tint goes through host.resolve before it reaches the sprite.
        sprite.setColor(host.resolve(tint));
        sprite.setBounds(x, y, index, value);
        sprite.draw(host.batch);
    }

    @Override
    public final TextureRegion getRegion() {
        // A new region object is built on each call from the sprite's texture and coordinates.
        return new TextureRegion(sprite.texture, sprite.u, sprite.v, sprite.u2, sprite.v2);
    }
}
