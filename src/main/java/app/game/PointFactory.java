/*
 * Sets the inherited lines vector to x and y and returns it; width and height are not used.
 */
package app.game;

/**
 * A point shape factory.
 */
public final class PointFactory extends ShapeFactory {

    @Override
    public final Vec2 create(float x, float y, float width, float height) {
        lines.x = x;
        lines.y = y;
        return lines;
    }
}
