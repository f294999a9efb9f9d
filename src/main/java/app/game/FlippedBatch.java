/*
 * Wraps the sprite batch so its overridden drawing calls come out mirrored vertically, mostly by
 * moving the y origin to the far edge and negating the height before passing to the superclass.
 * The convenience methods route through the overridden draw or drawFlippedAt, so they flip as
 * well.
 */
package app.game;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.Texture;

/**
 * A batch that draws everything flipped vertically
 */
public final class FlippedBatch extends SpriteBatch {
    /**
     * Empty constructor
     */
    public FlippedBatch () {
        super();
    }

    /**
     * Creates a new batch; the given size is ignored and 200 is used
     * @param size Unused
     */
    public FlippedBatch (int size) {
        super(200);
    }

    /**
     * Passes size and shader through unchanged, unlike the single-argument constructor.
     */
    public FlippedBatch (int size, ShaderProgram defaultShader) {
        super(size, defaultShader);
    }

    @Override
    public final void drawRegion (Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth,
            int srcHeight, boolean flipX) {
        // The final flag is always passed as true, whatever the caller gives.
        super.drawRegion(texture, x, y + 0.0f, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, true);
    }

    @Override
    public final void drawSprite (Texture texture, float x, float y, float width, float height, int srcX, int srcY, boolean flipX, boolean flipY) {
        super.drawSprite(texture, x, y + 0, width, height, srcX, srcY, flipX, true);
    }

    @Override
    public final void drawStrip (Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // For example, y=10 and srcHeight=16 draws from y=26 with height -16, so the same rows 10
        // to 26 are covered upside down.
        super.drawStrip(texture, x, y + srcHeight, srcX, srcY, srcWidth, srcHeight*-1);
    }

    @Override
    public final void drawQuad (Texture texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4,
        float y4) {
        // Passes y4 as the third corner's y and y3 as the fourth corner's y.
        super.drawQuad(texture, x1, y1, x2, y2, x3, y4, x4, y3);
    }

    public final void drawTextureAt (Texture texture, float x, float y) {
        // Uses the texture's full pixel size.
        drawFlippedAt(texture, x, y, texture.getWidth(), texture.getHeight());
    }

    @Override
    public final void drawFlippedAt (Texture texture, float x, float y, float width, float height) {
        super.drawFlippedAt(texture, x, y + height, width, -height);
    }

    @Override
    public final void drawVertices (Texture texture, float[] vertices, int count) {
        final float tmp0 = vertices[4];  // Swap entries 4 <-> 14 for the draw
        vertices[4] = vertices[14];
        vertices[14] = tmp0;
        final float tmp1 = vertices[9];  // Swap entries 9 <-> 19 for the draw
        vertices[9] = vertices[19];
        vertices[19] = tmp1;
        super.drawVertices(texture, vertices, count);
        // Restore the caller's array
        final float tmp2 = vertices[4];
        vertices[4] = vertices[14];
        vertices[14] = tmp2;
        final float tmp3 = vertices[9];
        vertices[9] = vertices[19];
        vertices[19] = tmp3;
    }

    public final void drawRegionAt (TextureRegion region, float x, float y) {
        // Draws at the region's own pixel size through the flipping draw override.
        draw(region, x, y, region.regionWidth, region.regionHeight);
    }

    public final void drawTextureAt (TextureRegion region, float x, float y) { drawRegionAt(region, x, y); }
    /**
     * Same as drawTextureAt(TextureRegion); both only forward to drawRegionAt.
     */
    public final void drawTile (TextureRegion region, float x, float y) { drawRegionAt(region, x, y); }

    @Override
    public final void draw (TextureRegion region, float x, float y, float width, float height) {
        // Same method as drawFlippedAt: shift y by the height, then draw with a negative height.
        super.draw(region, x, y + height, width, -height);
    }

    public final void drawFlippedRegion (TextureRegion region, float x, float y, float width, float height) { draw(region, x, y, width, height); }

    @Override
    public final void drawTransformed (TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // The y shift is height times scaleY, so height 8 at scaleY 2 moves y up by 16.
        super.drawTransformed(region, x, height * scaleY + y, originX, originY, width, -height, scaleX, scaleY, rotation);
    }
}
