package app.game;

/** State shared by the shaders of one render pass: the texture binder. */
public final class RenderContext {
    public final ZoneHolder textureBinder;

    public RenderContext(ZoneHolder textureBinder) {
        this.textureBinder = textureBinder;
    }
}
