package app.game;

import java.util.ArrayList;

/** The billboard sprites that effects queue for drawing in the current frame (Emitter2.handleEvent). */
public final class RenderQueue {
    public final ArrayList<QuadSprite> sprites = new ArrayList<>();

    public void addRenderable(QuadSprite sprite) {
        this.sprites.add(sprite);
    }
}
