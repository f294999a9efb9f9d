package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

/**
 * One page of an atlas file: its image file and how to load it. premultiplied is set when the
 * minifying filter needs mipmaps, which the texture is then loaded with.
 */
public final class AtlasPage {
    public DataReader region;
    public Texture texture;
    public Format format = Format.RGBA8888;
    public boolean premultiplied;
    public TextureFilter minFilter = TextureFilter.Nearest;
    public TextureFilter magFilter = TextureFilter.Nearest;
    public TextureWrap wrapU = TextureWrap.ClampToEdge;
    public TextureWrap wrapV = TextureWrap.ClampToEdge;
}
