package app.game;

/**
 * A shader as the model batch uses it: set up once (init), asked whether it can draw a renderable,
 * then begin, render for each renderable, and end within a pass.
 */
public interface DisposableResource extends Releasable {
    void init();

    boolean canRender(Context2 renderable);

    void begin(CameraBase camera, RenderContext context);

    void render(Context2 renderable);

    void end();
}
