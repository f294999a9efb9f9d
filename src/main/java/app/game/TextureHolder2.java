/*
 * Pairs a texture with its layout data; both fields start null.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class TextureHolder2 {
    public Texture texture;
    public TextureData layout;
    public TextureHolder2() {}
}
