/*
 * Texture sampling resource whose min and mag filters both default to Nearest.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
public final class SamplerSettings extends Resource
{
	public TextureFilter minFilter = TextureFilter.Nearest;
	
	public TextureFilter magFilter = TextureFilter.Nearest;
}
