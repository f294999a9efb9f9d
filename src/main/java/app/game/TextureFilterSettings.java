/*
 * Resource holding texture filtering options, defaulting to Nearest for both filters with
 * mipmapping on.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
public class TextureFilterSettings extends Resource
{
	public TextureFilter minFilter;
	public TextureFilter magFilter;
	public boolean mipmapped;

	public TextureFilterSettings()
	{
		super();
		minFilter = magFilter = TextureFilter.Nearest;
		mipmapped = true;
	}
}
