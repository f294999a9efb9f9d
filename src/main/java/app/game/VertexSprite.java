/*
 * Keeps one quad's corners ready for a batch. Colour and texture-coordinate setters write straight
 * into vertices, while changes to position, size, origin, rotation or scale either move the corner
 * positions at once or set dirty. getVertices rebuilds the positions from the fields only when
 * dirty is set, then clears it, and draw goes through getVertices, so it always sends current
 * corners. Corners are stored bottom-left, top-left, top-right, bottom-right, five floats each.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

/**
 * A texture region with a position, size, origin, rotation, scale and colour, kept as the 20
 * floats of one quad (x, y, packed colour, u, v per corner) that a batch draws as is.
 */
public class VertexSprite extends TextureRegion {
    /**
     * Four corners of five floats each.
     */
    public static final int SPRITE_SIZE = 20;

    public final float[] vertices = new float[SPRITE_SIZE];
    public final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public float x;
    public float y;
    public float width;
    public float height;
    public float originX;
    public float originY;
    public float rotation;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    /**
     * True while the positions in vertices are stale; it starts true so the first getVertices
     * computes them.
     */
    public boolean dirty = true;

    public VertexSprite() {
        setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public VertexSprite(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /**
     * The size takes the absolute source size, and the origin is the centre, e.g. a 64 by 32
     * region gives origin (32, 16).
     */
    public VertexSprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) {
        if (texture == null) {
            throw new IllegalArgumentException("texture cannot be null.");
        }
        this.texture = texture;
        setRegion(srcX, srcY, srcWidth, srcHeight);
        setColor(1.0F, 1.0F, 1.0F, 1.0F);
        setSize(Math.abs(srcWidth), Math.abs(srcHeight));
        setOrigin(this.width / 2.0F, this.height / 2.0F);
    }

    public VertexSprite(TextureRegion region) {
        set(region);
        setColor(1.0F, 1.0F, 1.0F, 1.0F);
        setSize(region.getRegionWidth(), region.getRegionHeight());
        setOrigin(this.width / 2.0F, this.height / 2.0F);
    }

    public VertexSprite(VertexSprite sprite) {
        copyFrom(sprite);
    }

    /** Takes every property of the other sprite. */
    public void copyFrom(VertexSprite sprite) {
        set(sprite);
        // Copying both the vertex array and dirty leaves the copy's quad in the same state,
        // whether or not it still needs rebuilding.
        System.arraycopy(sprite.vertices, 0, this.vertices, 0, SPRITE_SIZE);
        this.x = sprite.x;
        this.y = sprite.y;
        this.width = sprite.width;
        this.height = sprite.height;
        this.regionWidth = sprite.regionWidth;
        this.regionHeight = sprite.regionHeight;
        this.originX = sprite.originX;
        this.originY = sprite.originY;
        this.rotation = sprite.rotation;
        this.scaleX = sprite.scaleX;
        this.scaleY = sprite.scaleY;
        this.color.set(sprite.color);
        this.dirty = sprite.dirty;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // While dirty, only the fields are stored, since getVertices will rebuild every corner
        // anyway.
        if (this.dirty) {
            return;
        }
        // A rotated or scaled quad's corners depend on the origin and angle, so they are left to
        // getVertices.
        if (this.rotation != 0 || this.scaleX != 1 || this.scaleY != 1) {
            this.dirty = true;
            return;
        }
        // Axis-aligned case: e.g. bounds (10, 20, 30, 40) give corners (10,20), (10,60), (40,60),
        // (40,20).
        float x2 = x + width;
        float y2 = y + height;
        float[] v = this.vertices;
        v[0] = x;
        v[1] = y;
        v[5] = x;
        v[6] = y2;
        v[10] = x2;
        v[11] = y2;
        v[15] = x2;
        v[16] = y;
    }

    public void setSize(float width, float height) {
        setBounds(this.x, this.y, width, height);
    }

    public void setPosition(float x, float y) {
        // Moves by the difference, e.g. from (5, 5) to (8, 2) translates by (3, -3).
        translate(x - this.x, y - this.y);
    }

    public void setX(float x) {
        translate(x - this.x, 0.0F);
    }

    public void setY(float y) {
        translate(0.0F, y - this.y);
    }

    public void translate(float xAmount, float yAmount) {
        this.x += xAmount;
        this.y += yAmount;
        if (this.dirty) {
            return;
        }
        if (this.rotation != 0 || this.scaleX != 1 || this.scaleY != 1) {
            this.dirty = true;
            return;
        }
        float[] v = this.vertices;
        // Steps five floats at a time to shift each corner's x and y, leaving colour and texture
        // coordinates alone.
        for (int i = 0; i < SPRITE_SIZE; i += 5) {
            v[i] += xAmount;
            v[i + 1] += yAmount;
        }
    }

    public void setColor(Color tint) {
        this.color.set(tint);
        // The packed colour goes into all four corners at once; it is not part of the dirty
        // rebuild.
        setPackedColor(tint.toFloatBits());
    }

    public void setColor(float r, float g, float b, float a) {
        this.color.set(r, g, b, a);
        setPackedColor(this.color.toFloatBits());
    }

    public void setAlpha(float a) {
        this.color.a = a;
        // Only alpha changes; red, green and blue keep their values.
        setPackedColor(this.color.toFloatBits());
    }

    private void setPackedColor(float packedColor) {
        float[] v = this.vertices;
        // Each corner's third float holds the packed colour.
        v[2] = packedColor;
        v[7] = packedColor;
        v[12] = packedColor;
        v[17] = packedColor;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        // The origin is the pivot for rotation and scale, so the corners must be rebuilt.
        this.dirty = true;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
        // In degrees; by the formula in getVertices, positive values turn counter-clockwise with y
        // pointing up.
        this.dirty = true;
    }

    public void setScale(float scaleXY) {
        this.scaleX = scaleXY;
        this.scaleY = scaleXY;
        this.dirty = true;
    }

    /** Rotates the texture coordinates a quarter turn; the position and size stay. */
    public void rotate90(boolean clockwise) {
        // Only the vertex array changes; the u, v, u2 and v2 fields keep their values. Clockwise,
        // each corner takes the coordinates of the corner before it in the order bottom-left,
        // top-left, top-right, bottom-right; counter-clockwise, it takes those of the one after
        // it.
        float[] v = this.vertices;
        if (clockwise) {
            float temp = v[4];
            v[4] = v[19];
            v[19] = v[14];
            v[14] = v[9];
            v[9] = temp;
            temp = v[3];
            v[3] = v[18];
            v[18] = v[13];
            v[13] = v[8];
            v[8] = temp;
        } else {
            float temp = v[4];
            v[4] = v[9];
            v[9] = v[14];
            v[14] = v[19];
            v[19] = temp;
            temp = v[3];
            v[3] = v[8];
            v[8] = v[13];
            v[13] = v[18];
            v[18] = temp;
        }
    }

    /** The quad's vertices, recomputed first if the position, size, origin, rotation or scale changed. */
    public float[] getVertices() {
        if (this.dirty) {
            // The flag is cleared here so later calls return the array as is until a setter marks
            // it again.
            this.dirty = false;
            float[] v = this.vertices;
            // Corners relative to the origin, which sits at x + originX, y + originY. E.g. x 100,
            // y 50, size 20 by 10 and origin (10, 5) give local -10..10 by -5..5 around (110, 55).
            float localX = -this.originX;
            float localY = -this.originY;
            float localX2 = localX + this.width;
            float localY2 = localY + this.height;
            float worldOriginX = this.x - localX;
            float worldOriginY = this.y - localY;
            // Scaling the local corners scales about the origin: with scale 2, the example quad
            // spans -20..20 by -10..10 around (110, 55).
            if (this.scaleX != 1 || this.scaleY != 1) {
                localX *= this.scaleX;
                localY *= this.scaleY;
                localX2 *= this.scaleX;
                localY2 *= this.scaleY;
            }
            // Rotates three corners about the origin. In the example at 90 degrees, corner (-10,
            // -5) lands at (5, -10), which is (115, 45) in the world.
            if (this.rotation != 0) {
                float cos = MathUtils.cosDeg(this.rotation);
                float sin = MathUtils.sinDeg(this.rotation);
                float localXCos = localX * cos;
                float localXSin = localX * sin;
                float localYCos = localY * cos;
                float localYSin = localY * sin;
                float localX2Cos = localX2 * cos;
                float localX2Sin = localX2 * sin;
                float localY2Cos = localY2 * cos;
                float localY2Sin = localY2 * sin;
                float x1 = localXCos - localYSin + worldOriginX;
                float y1 = localYCos + localXSin + worldOriginY;
                v[0] = x1;
                v[1] = y1;
                float x2 = localXCos - localY2Sin + worldOriginX;
                float y2 = localY2Cos + localXSin + worldOriginY;
                v[5] = x2;
                v[6] = y2;
                float x3 = localX2Cos - localY2Sin + worldOriginX;
                float y3 = localY2Cos + localX2Sin + worldOriginY;
                v[10] = x3;
                v[11] = y3;
                // The fourth corner is the first plus the side from the second to the third, since
                // a rotated rectangle's opposite sides stay equal and parallel.
                v[15] = x1 + (x3 - x2);
                v[16] = y3 - (y2 - y1);
            } else {
                // Unrotated, the corners are the scaled local box shifted by the world origin.
                float x1 = localX + worldOriginX;
                float y1 = localY + worldOriginY;
                float x2 = localX2 + worldOriginX;
                float y2 = localY2 + worldOriginY;
                v[0] = x1;
                v[1] = y1;
                v[5] = x1;
                v[6] = y2;
                v[10] = x2;
                v[11] = y2;
                v[15] = x2;
                v[16] = y1;
            }
        }
        return this.vertices;
    }

    public void draw(SpriteBatch batch) {
        // getVertices brings the positions up to date before the batch reads all 20 floats.
        batch.drawVertices(this.texture, getVertices(), SPRITE_SIZE);
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getOriginX() {
        return this.originX;
    }

    public float getOriginY() {
        return this.originY;
    }

    /** Also sets the texture coordinates of the quad's corners. */
    @Override
    public void setUV(float u, float v, float u2, float v2) {
        // Left corners get u and right corners get u2; the bottom corners get v2 and the top ones
        // get v.
        super.setUV(u, v, u2, v2);
        float[] vertices = this.vertices;
        vertices[3] = this.u;
        vertices[4] = this.v2;
        vertices[8] = this.u;
        vertices[9] = this.v;
        vertices[13] = this.u2;
        vertices[14] = this.v;
        vertices[18] = this.u2;
        vertices[19] = this.v2;
    }

    @Override
    public void flip(boolean flipX, boolean flipY) {
        super.flip(flipX, flipY);
        float[] vertices = this.vertices;
        // Swaps u between diagonal corners; since each side holds one u, the texture mirrors left
        // to right.
        if (flipX) {
            float temp = vertices[3];
            vertices[3] = vertices[13];
            vertices[13] = temp;
            temp = vertices[8];
            vertices[8] = vertices[18];
            vertices[18] = temp;
        }
        // Swaps v between diagonal corners the same way, which mirrors the texture top to bottom.
        if (flipY) {
            float temp = vertices[4];
            vertices[4] = vertices[14];
            vertices[14] = temp;
            temp = vertices[9];
            vertices[9] = vertices[19];
            vertices[19] = temp;
        }
    }
}
