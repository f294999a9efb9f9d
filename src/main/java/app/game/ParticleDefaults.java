/*
 * Prepares a texture configuration with linear magnification and minification filtering and repeat
 * wrapping on both axes, held in the public style field.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
public class ParticleDefaults extends Resource
{
	public TextureConfig style;

	public ParticleDefaults()
	{
		TextureConfig config = new TextureConfig();
		this.style = config;

		TextureFilter filter;
		this.style.magFilter = filter = TextureFilter.Linear;
		this.style.minFilter = filter;
		TextureWrap wrap;
		this.style.wrapT = wrap = TextureWrap.Repeat;
		this.style.wrapS = wrap;
	}
}
