/*
 * Fills a rectangle by repeating a texture region at scale times its size, under a tint multiplied
 * into the batch color. applyTransform draws whole tiles column by column. It then cuts texture
 * coordinates to draw a narrower column on the right, a corner piece, and a shorter row above the
 * whole tiles. tint returns a tinted copy, and the rotated drawQuad overload is not supported.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class TiledTextureDrawable extends TextureDrawable {
    public final Color tint = new Color(1, 1, 1, 1);
    public float scale = 1;

    public TiledTextureDrawable() {
    }

    public TiledTextureDrawable(TextureRegion patch) {
        super(patch);
    }

    public TiledTextureDrawable(TextureDrawable drawable) {
        super(drawable);
    }

    @Override
    public TransformListener tint(Color tint) {
        // The copy gets its own tint set from the argument, plus this drawable's scale, range,
        // cooldown, speed and damage; this drawable is left unchanged.
        final TiledTextureDrawable tiledDrawable = new TiledTextureDrawable(this);
        tiledDrawable.tint.set(tint);
        tiledDrawable.scale = scale;
        tiledDrawable.range = range;
        tiledDrawable.cooldown = cooldown;
        tiledDrawable.speed = speed;
        tiledDrawable.damage = damage;
        return tiledDrawable;
    }

    @Override
    public void applyTransform(SpriteBatch batch, float x, float y, float width, float height) {
        // The batch color is multiplied by the tint for these draws, and the saved packed color is
        // put back at the end, so later draws use the old color.
        final float oldColor = batch.getPackedColor();
        batch.setColor(batch.color.mul(tint));
        final TextureRegion tile = region;

        // Example: a 32x16 region at scale 1 in a 100x40 rectangle gives 3 columns of 2 whole
        // tiles, a 4-wide remainder on the right and an 8-high remainder, with endY ending at 32
        // from a start y of 0.
        final float tileWidth = tile.regionWidth * scale, tileHeight = tile.regionHeight * scale;
        final int layoutX = (int) (width / tileWidth);
        final int layoutY = (int) (height / tileHeight);
        final float modWidth = width - (tileWidth * layoutX);
        final float modHeight = height - (tileHeight * layoutY);
        float startX = x;
        final float startY = y;
        // y just above the last drawn column, where the partial row starts
        float endY = y;
        for (int rowX = 0; rowX < layoutX; rowX++) {
            for (int rowY = 0; rowY < layoutY; rowY++) {
                batch.draw(tile, x, y, tileWidth, tileHeight);
                y += tileHeight;
            }
            x += tileWidth;
            endY = y;
            y = startY;
        }
        final Texture texture = tile.texture;
        final float tileU = tile.u, tileU2 = tile.u2, tileV2 = tile.v2;
        final float textureWidth = texture.getWidth() * scale;
        final float textureHeight = texture.getHeight() * scale;
        if (modWidth > 0) {
            // Fractions are taken of the scaled texture size, so they are in texture-coordinate
            // units; with a 256-wide texture, 4 pixels add 4/256 = 0.015625 to u.
            final float fracX = modWidth / textureWidth;
            final float fracY = modHeight / textureHeight;
            final float lastU = tileU + fracX;
            final float lastV = tileV2 - fracY;
            final float tileV = tile.v;
            // draw right side
            for (int rowY = 0; rowY < layoutY; rowY++) {
                batch.drawQuad(texture, x, y, modWidth, tileHeight, tileU, tileV2, lastU, tileV);
                y += tileHeight;
            }
            if (modHeight > 0)
                // draw corner tile
                batch.drawQuad(texture, x, y, modWidth, modHeight, tileU, tileV2, lastU, lastV);
            endY = y;
        }
        if (modHeight > 0) {
            final float fracY = modHeight / textureHeight;
            final float lastV = tileV2 - fracY;
            // draw partial row
            for (int rowX = 0; rowX < layoutX; rowX++) {
                batch.drawQuad(texture, startX, endY, tileWidth, modHeight, tileU, tileV2, tileU2, lastV);
                startX += tileWidth;
            }
        }
        batch.setPackedColor(oldColor);
    }

    @Override
    public void drawQuad(SpriteBatch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        throw new UnsupportedOperationException();
    }
}
