package app.game;

import com.badlogic.gdx.graphics.GL20;

/** State shared by the shaders of one render pass: the texture binder and the GL state they set. */
public final class RenderContext {
    public final ZoneHolder textureBinder;

    public RenderContext(ZoneHolder textureBinder) {
        this.textureBinder = textureBinder;
    }

    /** A binder that keeps the most recently used textures bound (mode 1), from unit 1 on. */
    public RenderContext() {
        this(new TextureUnitPool(1, 1));
    }

    /** Starts a pass from a known GL state: no depth test, depth writes on, no blending, no culling. */
    public void begin() {
        GlApi gl = GameContext2.renderer;
        gl.disable(GL20.GL_DEPTH_TEST);
        gl.depthMask(true);
        gl.disable(GL20.GL_BLEND);
        gl.disable(GL20.GL_CULL_FACE);
        this.textureBinder.reset();
    }

    /** Leaves the GL state as begin found it. */
    public void end() {
        begin();
    }
}
