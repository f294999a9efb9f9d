package app.game;

/**
 * Particle subclass with per-component scaling.
 *
 * <p>On trigger (when {@code mode != 0}): reads two 6-bit indices into
 * {@link BlockPipeline#STEP_SCALE} -- {@link #scale} for the X component and {@link #scaleY} for the Y component.
 * During {@link #matches}: computes {@code sample * step + offset}, then writes the scaled value to the
 * buffer(s) based on the channel kind (0 = first buffer scaled by scale and second buffer scaled by scaleY,
 * 1 = first buffer scaled by scale, otherwise first buffer scaled by scaleY).</p>
 *
 * @see WaveDecoder base class
 */
public final class ScaledParticle extends WaveDecoder {

    /** Secondary scale factor for the Y channel component. */
    public float scaleY;

    public ScaledParticle(int mode) {
        super(mode);
    }

    @Override
    public final void apply(BitStream context, MpegHeader header, Crc16Calculator decodeState) {
        super.apply(context, header, decodeState);
    }

    /**
     * Reads new scale and scaleY values from {@link BlockPipeline#STEP_SCALE}, by 6-bit indices.
     *
     * @param context the frame's bit stream
     * @param header  unused
     */
    @Override
    public final void notify(BitStream context, MpegHeader header) {
        // With mode 0, the previous scale and scaleY values are kept.
        if (this.mode != 0) {
            float[] steps = BlockPipeline.STEP_SCALE;

            // The two indices are read separately, so the X and Y scales may differ.
            this.scale = steps[context.readBits(6)];
            this.scaleY = steps[context.readBits(6)];
        }
    }

    /** Delegates to super.accepts. */
    @Override
    public final boolean accepts(BitStream context) {
        return super.accepts(context);
    }

    /**
     * Advances the wave and writes a scaled signal component to the buffer.
     *
     * @param kind controls which component(s) receive the scaled signal
     */
    @Override
    public final boolean matches(int kind, Buffer4 left, Buffer4 right) {
        // With mode 0, neither the sample nor the buffers change, yet true is still returned.
        if (this.mode != 0) {
            float sample = this.sample;
            // The stored sample advances before scaling. Sample 1, step 0.5 and offset 0.25 give
            // 0.75; with scale 2, the left buffer gets 1.5.
            sample = sample * this.step + this.offset;
            this.sample = sample;

            if (kind == 0) {
                sample *= this.scale;
                // This reads the unscaled stored sample, because the local sample was already
                // multiplied by scale.
                float sample4 = this.sample * this.scaleY;
                int channel = this.channel;
                left.samples[channel] = sample;
                right.samples[channel] = sample4;
            } else if (kind == 1) {
                sample *= this.scale;
                int channel = this.channel;
                left.samples[channel] = sample;
            } else {
                // Any kind other than 0 or 1 writes the Y-scaled value into the left buffer and
                // leaves the right one untouched.
                sample = this.sample * this.scaleY;
                int channel = this.channel;
                left.samples[channel] = sample;
            }
        }
        return true;
    }
}
