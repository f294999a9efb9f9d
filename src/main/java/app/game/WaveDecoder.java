/*
 * Decodes one channel of subband samples. apply reads a 4-bit mode, notify reads a 6-bit scale
 * index, accepts reads one sample of bitWidth bits and returns true on every 12th call, and
 * matches writes the scaled value. Calls must run in that order, since each step uses fields set
 * by the one before. Mode 0 skips every read and write.
 */
package app.game;

public class WaveDecoder extends InteractionRule {

    /**
     * gainUp[m] is 2 / (2^(m+1) - 1) and gainDown[m] is -(2^(m+1) - 2) / (2^(m+1) - 1). For m = 2
     * these give 2/7 and -6/7. Index 0 is never read, because mode 0 skips the lookup.
     */
    public static final float[] gainUp =
            {0.0f, 2.0f / 3.0f, 2.0f / 7.0f, 2.0f / 15.0f, 2.0f / 31.0f, 2.0f / 63.0f, 2.0f / 127.0f, 2.0f / 255.0f, 2.0f / 511.0f,
                    2.0f / 1023.0f, 2.0f / 2047.0f, 2.0f / 4095.0f, 2.0f / 8191.0f, 2.0f / 16383.0f, 2.0f / 32767.0f};

    public static final float[] gainDown =
            {0.0f, -2.0f / 3.0f, -6.0f / 7.0f, -14.0f / 15.0f, -30.0f / 31.0f, -62.0f / 63.0f, -126.0f / 127.0f, -254.0f / 255.0f,
                    -510.0f / 511.0f, -1022.0f / 1023.0f, -2046.0f / 2047.0f, -4094.0f / 4095.0f, -8190.0f / 8191.0f, -16382.0f / 16383.0f,
                    -32766.0f / 32767.0f};

    public int channel;
    public int counter;

    public int mode;
    public int bitWidth;
    public float step;
    public float offset;
    public float sample;
    public float scale;

    public WaveDecoder(int channel) {
        this.channel = channel;
        counter = 0;
    }

    // readMode
    @Override
    public void apply(BitStream ctx, MpegHeader header, Crc16Calculator crc) {
        mode = ctx.readBits(4);

        // Mode 15 has no table entry and is rejected.
        if (mode == 15) {
            throw sneakyThrow(new DecoderException(DecoderException.hexErrorMessage(0x204)));
        }

        // The CRC covers the 4 mode bits only when a calculator is passed.
        if (crc != null)
            crc.updateCrc(mode, 4);

        // With mode 0, bitWidth, step and offset keep their earlier values; the other methods
        // check mode before using them. Example: mode 3 gives bitWidth 4, step 2/15 and offset
        // -14/15.
        if (mode != 0) {
            bitWidth = mode + 1;
            step = gainUp[mode];
            offset = gainDown[mode];
        }
    }

    // readScale
    @Override
    public void notify(BitStream ctx, MpegHeader header) {
        if (mode != 0) {
            int index = ctx.readBits(6);
            scale = BlockPipeline.STEP_SCALE[index];
        }
    }

    @Override
    public boolean accepts(BitStream ctx) {
        if (mode != 0)
            sample = ctx.readBits(bitWidth);

        // counter counts calls even in mode 0, so the 12th, 24th and later calls return true.
        if (++counter == 12) {
            counter = 0;
            return true;
        }
        return false;
    }

    @Override
    public boolean matches(int i, Buffer4 channel0Buffer,
                           Buffer4 channel1Buffer) {
        if (mode != 0) {

            if (i == 2)
                return true;

            // Example for mode 1 (bitWidth 2, step 2/3, offset -2/3): samples 0, 1 and 2 give
            // -2/3, 0 and 2/3, each multiplied by scale.
            float sampleVal = (sample * step + offset) * scale;

            channel0Buffer.samples[channel] = sampleVal;

        }
        return true;
    }

    /// Throws `thrown` without requiring a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
