/*
 * Viewport that asks its ShapeFactory to fit the world size into the screen, rounds the result and
 * centres it, leaving equal space on both sides.
 */
package app.game;

public class ScaledViewport extends BaseCamera {
    public ShapeFactory viewport;

    public ScaledViewport(ShapeFactory scaling, float worldWidth, float worldHeight) {
        this(scaling, worldWidth, worldHeight, new OrthoCamera());
    }

    public ScaledViewport(ShapeFactory scaling, float worldWidth, float worldHeight, CameraBase camera) {
        this.viewport = scaling;
        setWorldSize(worldWidth, worldHeight);
        setCamera(camera);
    }

    @Override
    public final void onViewportChanged(int width, int height) {
        // If the factory returns 800x600 for a 1000x600 screen, the viewport starts at (100, 0).
        // An odd remainder is truncated by the integer division.
        Vec2 scaled = viewport.create(worldWidth, worldHeight, width, height);
        int viewportWidth = Math.round(scaled.x);
        int viewportHeight = Math.round(scaled.y);

        // Center.
        setViewport((width - viewportWidth) / 2, (height - viewportHeight) / 2, viewportWidth, viewportHeight);
        apply(true);
    }
}
