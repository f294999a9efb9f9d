package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class ManagedTexture extends Texture {

    public final PreviewRenderer owner;

    public ManagedTexture(PreviewRenderer owner, TextureSource source) {
        super(source);
        this.owner = owner;
        return;
    }

    @Override
    public final void dispose() {
        // The owner's frame buffer is disposed together with the texture, after it.
        super.dispose();
        this.owner.frameBuffer.dispose();
        return;
    }
}
