/*
 * Both constructors build a Bounds from their arguments; the no-argument form passes 0, 0, 1, 1.
 */
package app.game;

public final class FullScreenViewport extends ColorHolder {
    public FullScreenViewport() {
        this(0.0f, 0.0f, 1.0f, 1.0f);
    }

    public FullScreenViewport(float centerX, float centerY, float width, float height) {
        new Bounds(centerX, centerY, width, height);
    }
}
