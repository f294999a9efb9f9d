/*
 * Looks up a Texture by name in the shared asset map and wraps it in a TextureRegion.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureFactory implements AssetLoader2
{
	public final ObjectHashMap assets;
	
	public TextureFactory(ObjectHashMap assets)
	{
		this.assets = assets;
	}

	@Override
	public TextureRegion loadAsset(String str)
	{
		// A value that is not a Texture throws ClassCastException here; each call builds a new
		// region.
		Texture itsTexture = (Texture)this.assets.get(str);
		return new TextureRegion(itsTexture);
	}
}
