package app.game;

/** Tile-set texture builder that mirrors columns 16-31 onto columns 0-15 in rows 48-63 of the first texture. */
public final class PixelFlipFilter extends TileTextureCache {
    @Override
    public Bitmap buildTexture(MapData2 cellData, Tex0File texFile, int texIdx) {
        Bitmap result = super.buildTexture(cellData, texFile, texIdx);
        // Only the first texture is changed. Reads come from columns 16-31 and writes go to
        // columns 0-15, so the in-place copy never reads a pixel it has already written.
        if (texIdx == 0) {
            for (int y = 48; y < 64; ++y) {
                int sx = 31;
                // sx counts down while dx counts up: dx 0 takes column 31 and dx 15 takes column
                // 16.
                for (int dx = 0; dx < 16; ++dx, --sx) {
                    int color = result.pixmap.getPixel(sx, y);
                    result.pixmap.setPixel(dx, y, color);
                }
            }
        }
        return result;
    }
}
