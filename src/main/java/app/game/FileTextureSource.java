package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/** Texture data of an image file, already read into pixmap (libGDX's FileTextureData). */
public final class FileTextureSource extends GdxTextureSource {
    public FileTextureSource(DataReader file, Bitmap pixmap, Format format, boolean useMipMaps) {
        super(new FileTextureData(file, pixmap, format, useMipMaps));
    }
}
