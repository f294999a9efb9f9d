package app.game;

public abstract class MathUtil5 {

    /**
     * For example, 2 * 3 * 0.5 + 1 gives 4.
     */
    public static float multiplyAdd(float mul, float scale, float base, float origin) {
        return mul * scale * base + origin;
    }
}
