package app.game;

/** Supplies the shader that draws a renderable; dispose releases every shader it made. */
public interface Pluggable extends Releasable {
    DisposableResource getShader(Context2 renderable);
}
