/*
 * Texture created from a TextureData source for a PreviewRenderer, whose frame buffer is disposed
 * together with this texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public final class ManagedTexture extends Texture {

    public final PreviewRenderer owner;

    public ManagedTexture(PreviewRenderer owner, TextureData source) {
        super(source);
        this.owner = owner;
        return;
    }

    @Override
    public final void dispose() {
        // The texture is released first and the owner's frame buffer second, so a single dispose
        // call frees both.
        super.dispose();
        this.owner.frameBuffer.dispose();
        return;
    }
}
