package app.game;

import com.badlogic.gdx.graphics.glutils.ETC1TextureData;

/** Texture data of an ETC1 file (libGDX's ETC1TextureData). */
public final class Etc1TextureSource extends GdxTextureSource {
    public Etc1TextureSource(DataReader file, boolean useMipMaps) {
        super(new ETC1TextureData(file, useMipMaps));
    }
}
