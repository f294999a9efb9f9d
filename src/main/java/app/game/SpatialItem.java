/*
 * Abstract base holding a width and a height for subclasses to fill in.
 */
package app.game;

public abstract class SpatialItem {

    public int width;

    public int height;

    public SpatialItem() {
    }

}
