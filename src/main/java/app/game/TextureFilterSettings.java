package app.game;

public class TextureFilterSettings extends Resource
{
	public TextureFilter2 minFilter;
	public TextureFilter2 magFilter;
	public boolean mipmapped;

	public TextureFilterSettings()
	{
		super();
		// Defaults are nearest filtering both ways, with mipmaps enabled.
		minFilter = magFilter = TextureFilter2.Nearest;
		mipmapped = true;
	}
}
