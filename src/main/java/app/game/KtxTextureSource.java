package app.game;

import com.badlogic.gdx.graphics.glutils.KTXTextureData;

/** Texture data of a KTX or zipped KTX file (libGDX's KTXTextureData). */
public final class KtxTextureSource extends GdxTextureSource {
    public KtxTextureSource(DataReader file, boolean useMipMaps) {
        super(new KTXTextureData(file, useMipMaps));
    }
}
