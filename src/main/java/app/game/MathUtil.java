package app.game;

public abstract class MathUtil {
    /** cos(i*PI/128) for i = 0..128; FloorCodec reads entry i and i+1 and interpolates. */
    public static final float[] cosTable = new float[129];
    /** 1/sqrt(0.5 + i/64) for i = 0..32: a mantissa in [0.5, 1) maps to index mantissa*64-32. */
    public static final float[] invSqrtTable = new float[33];
    /** 2^(-e/2) for e = -32..32, at index e+32. */
    public static final float[] exponentTable = new float[65];
    /** 10^(-j/5): steps of 4 dB, one per 32 levels of 1/8 dB. */
    public static final float[] windowTable = new float[35];
    /** 10^(-(k+0.5)/160): the 1/8 dB step within a windowTable step, taken at its middle. */
    public static final float[] fractionTable = new float[32];

    static {
        for (int i = 0; i < cosTable.length; i++) cosTable[i] = (float) Math.cos(i * Math.PI / 128);
        for (int i = 0; i < invSqrtTable.length; i++) invSqrtTable[i] = (float) (1 / Math.sqrt(0.5 + i / 64.0));
        for (int i = 0; i < exponentTable.length; i++) exponentTable[i] = (float) Math.pow(2, -(i - 32) / 2.0);
        for (int i = 0; i < windowTable.length; i++) windowTable[i] = (float) Math.pow(10, -i / 5.0);
        for (int i = 0; i < fractionTable.length; i++) fractionTable[i] = (float) Math.pow(10, -(i + 0.5) / 160);
    }

    /**
     * Example: value 5, origin 2, scale 3, offset 1 gives (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    /**
     * Subtracts the product of all three factors from initial, e.g. 10 - 2 * 3 * 1 = 4.
     */
    public static float subtractProduct(float a, float b, float c, float initial) {
        return initial - a * b * c;
    }

    /**
     * For example, 2 * 3 * 0.5 + 1 gives 4.
     */
    public static float multiplyAdd(float mul, float scale, float base, float origin) {
        return mul * scale * base + origin;
    }

    public static boolean isEqual(float a, float b) { return MathUtil3.isEqual(a, b); }
}
