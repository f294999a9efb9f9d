/*
 * Loads a texture by path from a shared asset cache and wraps it in a texture region.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader implements AssetLoader2 {
	public final AssetCache assets;

	public TextureAssetLoader (AssetCache assets) {
		this.assets = assets;
	}

	@Override
	public final TextureRegion loadAsset (String path) {
		Object texture;
		// Serializes cache loads with any other code that locks the same cache.
		synchronized (assets) {
			texture = assets.load(Texture.class, path);
		}
		return new TextureRegion((Texture) texture);
	}
}
