/*
 * Applies parsed string parameters to an AtlasPage. Entries 1 and 2 name its min and mag
 * TextureFilter constants; valueOf throws on an unknown name.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
public final class TextureSettings implements AttributeHandler
{
	public final String[] params;

	public TextureSettings(String[] paramNames)
	{
		params = paramNames;
	}
	
	@Override
	public final void apply(Object target)
	{
		AtlasPage params = (AtlasPage)target;
		params.minFilter = TextureFilter.valueOf(this.params[1]);
		params.magFilter = TextureFilter.valueOf(this.params[2]);
		// True for every min filter except GL_NEAREST (9728) and GL_LINEAR (9729), so only mipmap
		// filters set it.
		params.premultiplied = params.minFilter.getGLEnum() != 9728 && params.minFilter.getGLEnum() != 9729;
	}
}
