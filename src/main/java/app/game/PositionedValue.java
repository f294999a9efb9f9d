package app.game;

/**
 * Holds a value together with its x and y position; the layout argument is accepted but not
 * stored.
 */
public final class PositionedValue {
    public Object value;
    public float posX;
    public float posY;

    public PositionedValue(ValueLayout layout, Object value, float x, float y) {
        this.value = value;
        this.posX = x;
        this.posY = y;
    }
}
