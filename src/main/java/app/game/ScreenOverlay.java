package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * A full-screen layer the client holds while an item's star effect plays (GameClient.overlay): one
 * white texel to be stretched over the screen, released by dispose.
 */
public final class ScreenOverlay implements Releasable {
    public Texture texture;

    public ScreenOverlay() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        pixmap.fill();
        this.texture = new Texture(pixmap);
        pixmap.dispose();
    }

    @Override
    public void dispose() {
        if (this.texture != null) {
            this.texture.dispose();
            this.texture = null;
        }
    }
}
