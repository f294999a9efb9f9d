package app.game;

public abstract class MathUtil {
    /**
     * Example: value 5, origin 2, scale 3, offset 1 gives (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }
}
