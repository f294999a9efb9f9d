package app.game;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** The darkness of the 2D map (0 lit to 255 full night), set each frame by MapScreen from the time of day. */
public final class Lighting implements Releasable {
    /** The shader the map border is drawn with; null draws with the batch's own shader (no darkness shader is in the tree). */
    public static ShaderProgram shader;

    public int darkness;

    public final void setDarkness(int darkness) {
        this.darkness = darkness;
    }

    @Override
    public final void dispose() {
        this.darkness = 0;
    }
}
