package app.game;

/**
 * Returns the smallest of the given values as a boxed Float or Integer by scanning from the first
 * element.
 */
public final class MinCalculator extends NumberProvider {
    @Override
    public Float selectFloat(float... values) {
        // An empty array throws ArrayIndexOutOfBoundsException here. If any float value is NaN,
        // the result is NaN.
        float result = values[0];
        for (int i = 1; i < values.length; i++) {
            result = Math.min(result, values[i]);
        }
        return Float.valueOf(result);
    }

    @Override
    public Integer selectInt(int... values) {
        int result = values[0];
        for (int i = 1; i < values.length; i++) {
            result = Math.min(result, values[i]);
        }
        return Integer.valueOf(result);
    }
}
