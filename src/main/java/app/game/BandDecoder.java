package app.game;

/**
 * One subband of a layer II frame on a single channel (ISO 11172-3 2.4.3 and tables B.2, B.4;
 * ISO 13818-3 table B.1 for the lower sample rates): its allocation, scale factor selection,
 * three scale factors, and the three samples of each granule, requantized and scaled into the
 * first buffer.
 */
public class BandDecoder extends InteractionRule {
    /** Quantization steps by allocation index, for each allocation table. 0 means no samples. */
    public static final int[] STEPS_AB1 = {0, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
    public static final int[] STEPS_AB2 = {0, 3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 65535};
    public static final int[] STEPS_AB3 = {0, 3, 5, 7, 9, 15, 31, 65535};
    public static final int[] STEPS_AB4 = {0, 3, 5, 65535};
    public static final int[] STEPS_CD = {0, 3, 5, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767};
    public static final int[] STEPS_LSF1 = {0, 3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383};
    public static final int[] STEPS_LSF2 = {0, 3, 5, 9, 15, 31, 63, 127};
    public static final int[] STEPS_LSF3 = {0, 3, 5, 9};
    /** Three samples of 3, 5 and 9 steps share one code word; these give each code's samples. */
    public static final float[] GROUPS_3 = groups(3);
    public static final float[] GROUPS_5 = groups(5);
    public static final float[] GROUPS_9 = groups(9);

    public final int targetIndex;
    public int enabled;
    public int subType;
    public float lowScale;
    public float midScale;
    public float highScale;
    /** The three samples of the granule being output. */
    public final float[] table = new float[3];
    /** Which of the three samples is output next. */
    public int step;
    /** Granules read so far in this frame (1 to 12). */
    public int bandIndex;
    /** Per channel, the sample values of each group code, or null for ungrouped samples. */
    public final float[][] overrides = new float[2][];
    public final int[] codeBits = {0};
    public final float[] stepSize = {0.0F};
    public final float[] multipliers = {0.0F};
    public final float[] offsets = {0.0F};

    public BandDecoder(int targetIndex) {
        this.targetIndex = targetIndex;
        this.step = 0;
        this.bandIndex = 0;
    }

    private static float[] groups(int steps) {
        float[] values = new float[steps * steps * steps * 3];
        for (int code = 0; code < steps * steps * steps; ++code) {
            // The first sample is the lowest digit of the code in base steps.
            for (int i = 0, rest = code; i < 3; ++i, rest /= steps) {
                values[code * 3 + i] = (rest % steps - (steps - 1) / 2.0F) * 2.0F / steps;
            }
        }
        return values;
    }

    /** The bit rate index counted per channel, as the allocation tables are chosen by it. */
    private static int channelBitrate(MpegHeader header) {
        int bitrate = header.bitrateIndex;
        if (header.mode() != 3) {
            bitrate = bitrate == 4 ? 1 : bitrate - 4;
        }
        return bitrate;
    }

    /** The allocation table of this subband in a frame with the given header. */
    public final int[] stepTable(MpegHeader header) {
        int band = this.targetIndex;
        if (header.row != 1) {
            return band <= 3 ? STEPS_LSF1 : band <= 10 ? STEPS_LSF2 : STEPS_LSF3;
        }
        int bitrate = channelBitrate(header);
        if (bitrate == 1 || bitrate == 2) {
            return STEPS_CD;
        }
        return band <= 2 ? STEPS_AB1 : band <= 10 ? STEPS_AB2 : band <= 22 ? STEPS_AB3 : STEPS_AB4;
    }

    /** The width of this subband's allocation field. */
    public final int allocationBits(MpegHeader header) {
        int band = this.targetIndex;
        if (header.row == 1 && (channelBitrate(header) == 1 || channelBitrate(header) == 2)) {
            // Tables B.2c and B.2d: 16 choices in the first two subbands, 8 after.
            return band <= 1 ? 4 : 3;
        }
        return Integer.numberOfTrailingZeros(this.stepTable(header).length);
    }

    /**
     * Sets up the reading of one channel's samples for an allocation: the group table (null when
     * samples are coded one by one), and for single samples their width, the step that turns a code
     * into a fraction of -1 to 1, and the C and D constants of their requantization.
     */
    public final void initQuantizer(MpegHeader header, int allocation, int channel, float[] stepSize, int[] codeBits, float[] multipliers, float[] offsets) {
        int steps = this.stepTable(header)[allocation];
        if (steps == 3 || steps == 5 || steps == 9) {
            this.overrides[channel] = steps == 3 ? GROUPS_3 : steps == 5 ? GROUPS_5 : GROUPS_9;
            codeBits[0] = steps == 3 ? 5 : steps == 5 ? 7 : 10;
        } else {
            this.overrides[channel] = null;
            int bits = 32 - Integer.numberOfLeadingZeros(steps);
            codeBits[0] = bits;
            stepSize[0] = 2.0F / (1 << bits);
            offsets[0] = 2.0F / (1 << bits);
            multipliers[0] = (float) (1 << bits) / steps;
        }
    }

    public void readBlock(BitStream context, MpegHeader header, Crc16Calculator crc) {
        int bits = this.allocationBits(header);
        this.enabled = context.readBits(bits);
        if (crc != null) {
            crc.updateCrc(this.enabled, bits);
        }
    }

    public void readSubHeader(BitStream context, Crc16Calculator crc) {
        if (this.enabled != 0) {
            this.subType = context.readBits(2);
            if (crc != null) {
                crc.updateCrc(this.subType, 2);
            }
        }
    }

    public void readCoefficients(BitStream context, MpegHeader header) {
        if (this.enabled != 0) {
            // The selection says which of the three parts of the frame share a scale factor.
            float[] scales = BlockPipeline.STEP_SCALE;
            switch (this.subType) {
                case 0:
                    this.lowScale = scales[context.readBits(6)];
                    this.midScale = scales[context.readBits(6)];
                    this.highScale = scales[context.readBits(6)];
                    break;
                case 1:
                    this.lowScale = this.midScale = scales[context.readBits(6)];
                    this.highScale = scales[context.readBits(6)];
                    break;
                case 2:
                    this.lowScale = this.midScale = this.highScale = scales[context.readBits(6)];
                    break;
                case 3:
                    this.lowScale = scales[context.readBits(6)];
                    this.midScale = this.highScale = scales[context.readBits(6)];
                    break;
            }
            this.initQuantizer(header, this.enabled, 0, this.stepSize, this.codeBits, this.multipliers, this.offsets);
        }
    }

    /** Reads one granule's three samples; true after the twelfth granule of the frame. */
    public boolean readSamples(BitStream context) {
        if (this.enabled != 0) {
            float[] groups = this.overrides[0];
            if (groups != null) {
                int offset = context.readBits(this.codeBits[0]) * 3;
                this.table[0] = groups[offset];
                this.table[1] = groups[offset + 1];
                this.table[2] = groups[offset + 2];
            } else {
                this.table[0] = context.readBits(this.codeBits[0]) * this.stepSize[0] - 1.0F;
                this.table[1] = context.readBits(this.codeBits[0]) * this.stepSize[0] - 1.0F;
                this.table[2] = context.readBits(this.codeBits[0]) * this.stepSize[0] - 1.0F;
            }
        }
        this.step = 0;
        return ++this.bandIndex == 12;
    }

    /**
     * Outputs the next sample into the first buffer (channels 0 both, 1 first only, 2 second only:
     * this channel writes nothing for 2); true once the granule's third sample is out.
     */
    public boolean decodeChannel(int channels, Buffer4 firstBuffer, Buffer4 secondBuffer) {
        if (this.enabled != 0 && channels != 2) {
            float sample = this.table[this.step];
            if (this.overrides[0] == null) {
                sample = (sample + this.offsets[0]) * this.multipliers[0];
            }
            int band = this.bandIndex;
            sample *= band <= 4 ? this.lowScale : band <= 8 ? this.midScale : this.highScale;
            firstBuffer.samples[this.targetIndex] = sample;
        }
        return ++this.step == 3;
    }

    @Override
    public final void apply(BitStream context, MpegHeader header, Crc16Calculator crc) { this.readBlock(context, header, crc); }

    @Override
    public final void notify(BitStream context, MpegHeader header) { this.readCoefficients(context, header); }

    @Override
    public final boolean accepts(BitStream context) { return this.readSamples(context); }

    @Override
    public final boolean matches(int channels, Buffer4 first, Buffer4 second) { return this.decodeChannel(channels, first, second); }
}
