/*
 * Holds one frame's texture-coordinate offset and scale; create builds count of them from shared
 * base values and per-frame arrays.
 */
package app.game;

public final class FrameBuilder {
    public final float offsetU;
    public final float offsetV;
    public final float scaleU;
    public final float scaleV;

    public FrameBuilder(float offsetU, float offsetV, float scaleU, float scaleV) {
        this.offsetU = offsetU;
        this.offsetV = offsetV;
        this.scaleU = scaleU;
        this.scaleV = scaleV;
    }

    // Forced choice: frame k is the base offset plus its offsets, the base scale times its scales.
    public static FrameBuilder[] create(int count, float offsetU, float offsetV, float scaleU, float scaleV,
            float[] offsetsU, float[] offsetsV, float[] scalesU, float[] scalesV) {
        // Each array needs at least count entries; with offsetU 0.5 and offsetsU[k] 0.25, frame
        // k's offsetU is 0.75, and with scaleU 2 and scalesU[k] 0.5 its scaleU is 1.0.
        FrameBuilder[] frames = new FrameBuilder[count];
        for (int k = 0; k < count; k++) {
            frames[k] = new FrameBuilder(offsetU + offsetsU[k], offsetV + offsetsV[k], scaleU * scalesU[k], scaleV * scalesV[k]);
        }
        return frames;
    }
}
