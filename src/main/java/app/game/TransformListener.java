/*
 * A callback that receives a sprite batch together with a position and size rectangle.
 */
package app.game;

public interface TransformListener {
    void applyTransform(SpriteBatch target, float x, float y, float width, float height);
}
