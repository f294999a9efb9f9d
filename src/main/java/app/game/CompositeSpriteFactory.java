/*
 * Composes a 256×168 RGBA8888 bitmap from entries of the frames archive: entry 0 gives the
 * palette, entry 19 the tiles, and entries 22 and 24 two masks. Each mask is decoded with the same
 * palette and tiles and drawn at the origin in that order, so the layer from entry 24 lands on
 * top.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class CompositeSpriteFactory extends ActionProviderHolder {
    public final PendingState2 frames;

    public CompositeSpriteFactory(PendingState2 frames) {
        this.frames = frames;
    }

    @Override
    public final Bitmap createProvider() {
        Bitmap bitmap = new Bitmap(256, 168, Format.RGBA8888);
        PaletteTexture palette = new PaletteTexture((FileSection) frames.entries.get(0));
        SampleLoader tiles = new SampleLoader((FileSection) frames.entries.get(19), false);
        TileDecoder bitmask = new TileDecoder((FileSection) frames.entries.get(22));
        palette.readTexture();
        tiles.readHeader();
        bitmask.load();
        Bitmap bitmap2 = bitmask.decode(palette, tiles);
        bitmap.drawPixmap(bitmap2, 0, 0);
        // Each intermediate bitmap is disposed once copied; only the composite is returned.
        bitmap2.dispose();
        TileDecoder bitmask2 = new TileDecoder((FileSection) frames.entries.get(24));
        bitmask2.load();
        Bitmap bitmap3 = bitmask2.decode(palette, tiles);
        bitmap.drawPixmap(bitmap3, 0, 0);
        bitmap3.dispose();
        return bitmap;
    }
}
