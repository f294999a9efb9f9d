/*
 * Decodes the owner's tile data into an image and rearranges it into a grid, producing the bitmap
 * this holder supplies.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

/**
 * An atlas holder for grid textures.
 */
public final class TextureAtlasBuilder extends ActionProviderHolder {

    public final BlockDecoder owner;
    public final ColorPalette layout;
    public final int variant;

    public TextureAtlasBuilder(BlockDecoder owner, int variant, ColorPalette layout) {
        this.owner = owner;
        this.variant = variant;
        this.layout = layout;
    }
    
    @Override
    public final Bitmap createProvider() {
        final Bitmap pixmap = 
            new TileDecoder3(
                variant, owner.tileWidth / 2 / 8, owner.tileHeight / 4, 1, 
                owner.source.duplicateBuffer()
            ).toPixmap(layout);
        final Gdx2DPixmap source = pixmap.pixmap;
        final Bitmap result = new Bitmap(source.getWidth() * 2, source.getHeight() / 2, pixmap.getFormat());
        // Copies four 64×32 strips stacked down the decoded image into a 2×2 grid: strip k goes to
        // x (k % 2) * 64, y (k / 2) * 32, so strip 3 lands at (64, 32).
        for(int k = 0, f = 4; k < f; k++) {
            int dX = k % 2 * 64, dY = k / 2 * 32;
            result.pixmap.drawPixmap(pixmap.pixmap, 0, k * 32, dX, dY, 64, 32);
        }
        // The intermediate image is disposed once every strip is copied; only result is returned.
        pixmap.dispose();
        return result;
    }
    
}
