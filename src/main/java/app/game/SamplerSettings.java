package app.game;

/**
 * Both filters default to Nearest unless set.
 */
public final class SamplerSettings extends Resource
{
	public TextureFilter2 minFilter = TextureFilter2.Nearest;
	
	public TextureFilter2 magFilter = TextureFilter2.Nearest;
}
