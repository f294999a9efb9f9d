package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;

/** The tree's TextureData of a pixmap in memory (over libGDX's PixmapTextureData of that name). */
public final class PixmapTextureData extends GdxTextureSource {
    public PixmapTextureData(Bitmap pixmap, Format format, boolean useMipMaps, boolean disposePixmap) {
        super(new com.badlogic.gdx.graphics.glutils.PixmapTextureData(pixmap, format, useMipMaps, disposePixmap));
    }
}
