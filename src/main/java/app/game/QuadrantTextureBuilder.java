/*
 * Gets a source image by looking up the frame key in the ROM handler, fetching that entry from the
 * texture cache with type 1, and converting it to a pixmap. Quadrants run 0 top-left, 1 top-right,
 * 2 bottom-left, 3 bottom-right. Each quadrant copies source columns 0 to 7. The source must be at
 * least rowOffset + 32 rows tall.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
/**
 * Builds a 16x16 image from four 8-pixel-tall strips of a source image,
 * read from a row offset onward and placed as the four 8x8 quadrants.
 */
public final class QuadrantTextureBuilder
extends ActionProviderHolder {
    public final TileDecoder3 textureSource;
    public final GbaRom gba;
    public final int rowOffset;

    public QuadrantTextureBuilder(TileDecoder3 source, GbaRom rom, int rowOffset) {
        super();
        this.textureSource = source;
        this.gba = rom;
        this.rowOffset = rowOffset;
    }

    @Override
    public final Bitmap createProvider() {
        Bitmap source = this.textureSource.toPixmap(TextureCache.INSTANCE.getOrCreate(1, this.gba.handler.lookup(Constants.FRAME_KEY), this.gba));
        Bitmap result = new Bitmap(16, 16, Format.RGBA8888);
        for (int quadrant = 0; quadrant < 4; ++quadrant) {
            int dstY;
            int sy;
            int dstX;
            int sx;
            // Quadrants 1 and 3 go to the right half, and 2 and 3 go to the bottom half.
            int ox = quadrant == 1 || quadrant == 3 ? 8 : 0;
            int oy = quadrant == 2 || quadrant == 3 ? 8 : 0;
            for (sx = 0; sx < 8; ++sx) {
                for (sy = 0; sy < 8; ++sy) {
                    dstX = sx + ox;
                    dstY = sy + oy;
                    int srcX = sx;
                    // Example: with rowOffset 4, quadrant 2 reads source rows 20 to 27 and writes
                    // to rows 8 to 15 of the left half.
                    int srcY = quadrant * 8 + sy + this.rowOffset;
                    int pixel = source.pixmap.getPixel(srcX, srcY);
                    result.pixmap.setPixel(dstX, dstY, pixel);
                }
            }
        }
        // The source bitmap is only needed for the copy. The caller is left responsible for the
        // returned result.
        source.dispose();
        return result;
    }
}
