package app.game;

/**
 * The sky behind the world view, drawn from the world camera (GameRenderer makes it when the
 * graphics are built, GameClient.skyRenderer). Nothing in the client draws through it yet, so it
 * holds only its camera.
 */
public final class SkyRenderer {
    public final Camera3D camera;

    public SkyRenderer(Camera3D camera) {
        this.camera = camera;
    }
}
