package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/**
 * Batches textured quads into one mesh per texture (libGDX's SpriteBatch), drawing the client's
 * own texture regions. needsFlush is true between begin and end.
 */
public class SpriteBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch {
    public final Matrix4 transformMatrix;
    public final Color color;
    /** The shader the batch draws with when no other is set. */
    public final ShaderProgram defaultShader;
    public boolean needsFlush;
    private final com.badlogic.gdx.graphics.g2d.TextureRegion tmpRegion = new com.badlogic.gdx.graphics.g2d.TextureRegion();

    public SpriteBatch() {
        this(1000, null);
    }

    public SpriteBatch(int size) {
        this(size, null);
    }

    public SpriteBatch(int size, ShaderProgram defaultShader) {
        super(size, defaultShader);
        this.transformMatrix = getTransformMatrix();
        this.color = getColor();
        this.defaultShader = getShader();
    }

    @Override
    public void begin() {
        super.begin();
        this.needsFlush = true;
    }

    @Override
    public void end() {
        super.end();
        this.needsFlush = false;
    }

    /** None draws without blending; SourceOver blends by source alpha. */
    public void setBlending(BlendMode mode) {
        if (mode == BlendMode.None) {
            disableBlending();
        } else {
            enableBlending();
            setBlendFunction(0x0302, 0x0303);
        }
    }

    /** Applies a transformMatrix that was changed in place. */
    public void restore() {
        setTransformMatrix(this.transformMatrix);
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region.texture, x, y, width, height, region.u, region.v2, region.u2, region.v);
    }

    /** Draws the region scaled and rotated (degrees, counter-clockwise) about the origin. */
    public void drawTransformed(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        this.tmpRegion.setTexture(region.texture);
        this.tmpRegion.setRegion(region.u, region.v, region.u2, region.v2);
        draw(this.tmpRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void drawRegion(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipY) {
        draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, false, flipY);
    }

    /** Draws the texture's srcX, srcY corner, width by height texels, at x, y. */
    public void drawSprite(Texture texture, float x, float y, float width, float height, int srcX, int srcY, boolean flipX, boolean flipY) {
        draw(texture, x, y, width, height, srcX, srcY, (int) width, (int) height, flipX, flipY);
    }

    public void drawStrip(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        draw(texture, x, y, srcX, srcY, srcWidth, srcHeight);
    }

    public void drawQuad(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
        draw(texture, x, y, width, height, u, v, u2, v2);
    }

    public void drawFlippedAt(Texture texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }

    /** Draws count floats of ready-made sprite vertices (20 per sprite). */
    public void drawVertices(Texture texture, float[] vertices, int count) {
        draw(texture, vertices, 0, count);
    }

    public void draw(Texture texture, float[] vertices, int count) {
        drawVertices(texture, vertices, count);
    }
}
