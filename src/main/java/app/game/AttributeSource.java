package app.game;

/**
 * A placed element that the FloatFieldAccessor tween moves and scales: whole-pixel x and y, and a
 * scale.
 */
public class AttributeSource {
    public int x, y;
    public float scale = 1.0F;
}
