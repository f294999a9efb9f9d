package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Gives a model the textures its asset manager holds: each one was requested from the manager as
 * a dependency, so asking for it again returns the loaded texture.
 */
public final class TextureResolver implements TextureProvider {
    public final AssetCache manager;

    public TextureResolver(AssetCache manager) {
        this.manager = manager;
    }

    @Override
    public final Texture loadTexture(String path) {
        return (Texture) this.manager.load(Texture.class, path);
    }
}
