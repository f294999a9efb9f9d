package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * A region of a packed atlas page. Packing may trim transparent edges (offsetX/offsetY give the
 * trimmed part's position in the original image) and may rotate the region 90 degrees.
 */
public class SpriteRegion extends TextureRegion {
    public String name;
    public float offsetX;
    public float offsetY;
    public int packedWidth;
    public int packedHeight;
    public int originalWidth;
    public int originalHeight;
    public boolean rotated;
    /** The index the atlas gives the region among those of its name, -1 for none. */
    public int index = -1;
    /** Named values the atlas gives the region (names[i] has values[i]), or null. */
    public String[] names;
    public int[][] values;

    public SpriteRegion(Texture texture) {
        super(texture);
        this.originalWidth = this.packedWidth = this.regionWidth;
        this.originalHeight = this.packedHeight = this.regionHeight;
    }

    public SpriteRegion(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        this.originalWidth = this.packedWidth = width;
        this.originalHeight = this.packedHeight = height;
    }

    public SpriteRegion(SpriteRegion region) {
        super(region);
        this.name = region.name;
        this.offsetX = region.offsetX;
        this.offsetY = region.offsetY;
        this.packedWidth = region.packedWidth;
        this.packedHeight = region.packedHeight;
        this.originalWidth = region.originalWidth;
        this.originalHeight = region.originalHeight;
        this.rotated = region.rotated;
        this.index = region.index;
        this.names = region.names;
        this.values = region.values;
    }

    /** Also mirrors the trim offsets inside the original image. */
    @Override
    public void flip(boolean flipX, boolean flipY) {
        super.flip(flipX, flipY);
        if (flipX) {
            this.offsetX = this.originalWidth - this.offsetX - (this.rotated ? this.packedHeight : this.packedWidth);
        }
        if (flipY) {
            this.offsetY = this.originalHeight - this.offsetY - (this.rotated ? this.packedWidth : this.packedHeight);
        }
    }
}
