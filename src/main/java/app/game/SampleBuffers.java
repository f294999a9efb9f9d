/*
 * Holds indices, timing values and nested float arrays, and offers a static builder for window
 * shapes.
 */
package app.game;

public final class SampleBuffers {

    public Object[] extras;

    public float[][][][][] curves;

    public int readIndex;

    public int head;

    public int tail;

    public int writeIndex;

    public int capacity;

    public int frameCount;

    public int mark;

    public long startTime;

    public long endTime;

    public Ctx stream;

    public TileAtlas[] channelsList;

    public float[][] levels;

    public Object[][] pending = new Object[2][];


    /**
     * Pre-allocates a 2×2×2 tree of curve arrays; the innermost two-entry arrays keep null rows.
     */
    public SampleBuffers() {
        final float[][][][][] c = new float[2][][][][];
        curves = c;
        c[0] = new float[2][][][];
        c[0][0] = new float[2][][];
        c[0][0][0] = new float[2][];
        curves[0][0][1] = new float[2][];
        c[0][1] = new float[2][][];
        c[0][1][0] = new float[2][];
        c[0][1][1] = new float[2][];
        c[1] = new float[2][][][];
        c[1][0] = new float[2][][];
        c[1][1] = new float[2][][];
        c[1][0][0] = new float[2][];
        c[1][0][1] = new float[2][];
        c[1][1][0] = new float[2][];
        c[1][1][1] = new float[2][];
    }


    /**
     * Only type 0 is built; any other type returns null. The window is zero before start, rises
     * over fadeIn samples, holds 1 up to end, falls over fadeOut samples and is zero after. For
     * outputLength 16 and fades of 4, quarter is 4, start is 2 and end is 10. Indices 2 to 5 rise,
     * 6 to 9 hold 1, 10 to 13 fall, and 0, 1, 14 and 15 stay 0. start and end + fadeOut must stay
     * inside the array.
     */
    public static float[] windowEnvelope(int type, int outputLength, int fadeIn, int fadeOut)
    {
        final float[] window = new float[outputLength];

        if (type != 0) {
            return null;
        }

        // Rise over fadeIn samples, flat top, fall over fadeOut samples.
        final int quarter = outputLength / 4;
        final int start = quarter - fadeIn / 2;
        final int end = outputLength - quarter - fadeOut / 2;

        for (int i = 0; i < fadeIn; i += 1) {
            // Each sample is sin(π/2 · sin²(π/2 · t)) at the sample's midpoint t, climbing
            // smoothly toward 1. The falling loop uses the mirrored position.
            final float x = (float) Math.sin((float) ((i + 0.5) / fadeIn * 3.1415927410125732 / 2.0));
            window[start + i] = (float) Math.sin((float) (x * x * 1.5707963705062866));
        }

        for (int i = start + fadeIn; i < end; i += 1) {
            window[i] = 1;
        }

        for (int i = 0; i < fadeOut; i += 1) {
            final float x = (float) Math.sin((float) ((fadeOut - i - 0.5) / fadeOut * 3.1415927410125732 / 2.0));
            window[end + i] = (float) Math.sin((float) (x * x * 1.5707963705062866));
        }

        return window;
    }
}
