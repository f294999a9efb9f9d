/*
 * Thin static helpers: sin and cos delegate to libGDX MathUtils, and the float checks treat
 * differences within FLOAT_ROUNDING_ERROR as equal.
 */
package app.game;

import com.badlogic.gdx.math.MathUtils;

/** Float comparison with a rounding margin, clamping, table-based trigonometry and a shared random. */
public final class MathUtil3 {
    public static final float FLOAT_ROUNDING_ERROR = 0.000001F;
    public static final XorShiftRandom random = new XorShiftRandom();

    private MathUtil3() {
    }

    public static float sin(float radians) {
        return MathUtils.sin(radians);
    }

    public static float cos(float radians) {
        return MathUtils.cos(radians);
    }

    public static float sinDegrees(float degrees) {
        return MathUtils.sinDeg(degrees);
    }

    public static float cosDegrees(float degrees) {
        return MathUtils.cosDeg(degrees);
    }

    /** A random number from 0 to range, both included. */
    public static int randomInt(int range) {
        return random.nextInt(range + 1);
    }

    public static int clampInt(int value, int min, int max) {
        // min is tested first, so when min exceeds max the result is min: clampInt(5, 10, 3) gives
        // 10.
        return value < min ? min : value > max ? max : value;
    }

    public static float clampFloat(float value, float min, float max) {
        // A NaN value fails both tests and comes back unchanged.
        return value < min ? min : value > max ? max : value;
    }

    public static boolean isZero(float value) {
        return Math.abs(value) <= FLOAT_ROUNDING_ERROR;
    }

    public static boolean isEqual(float a, float b) {
        // The margin is inclusive and absolute at every magnitude, so isEqual(1.0F, 1.0000005F) is
        // true.
        return Math.abs(a - b) <= FLOAT_ROUNDING_ERROR;
    }
}
