/*
 * An interface that turns a path into a libGDX Texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public interface TextureProvider {
   Texture loadTexture(String path);
}
