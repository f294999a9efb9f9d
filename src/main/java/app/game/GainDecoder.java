/*
 * Decodes one sub-band's gain side information and samples from a bit stream. readBlock reads the
 * enable field, readSubHeader a sub-type and gain mode, and readCoefficients the base coefficients
 * plus one to three 6-bit gain indices, so they must run in that order. decodeChannel scales each
 * sample into one or two buffers by band: up to 4 uses the low values, 5 to 8 the mid, higher
 * bands the high.
 */
package app.game;

final public class GainDecoder extends BandDecoder {
    public int mode;
    public float gainLow;
    public float gainMid;
    public float gainHigh;

    public GainDecoder(int band) {
        super(band);
    }

    @Override
    public final void readBlock(BitStream context, MpegHeader header, Crc16Calculator crc16Calculator) {
        // The field width comes from the header; the same value and width feed the CRC when a
        // calculator is given.
        int bits = this.allocationBits(header);
        this.enabled = context.readBits(bits);
        if (crc16Calculator != null) {
            crc16Calculator.updateCrc(this.enabled, bits);
        }
    }

    @Override
    public final void readSubHeader(BitStream context, Crc16Calculator crc16Calculator) {
        // A zero enable field skips the sub-header, and readCoefficients and decodeChannel then do
        // nothing for this band.
        if (this.enabled != 0) {
            this.subType = context.readBits(2);
            this.mode = context.readBits(2);
            if (crc16Calculator != null) {
                crc16Calculator.updateCrc(this.subType, 2);
                crc16Calculator.updateCrc(this.mode, 2);
            }
        }
    }

    @Override
    public final void readCoefficients(BitStream context, MpegHeader header) {
        if (this.enabled != 0) {
            super.readCoefficients(context, header);
            // the mode selects which of the three gains share a read value
            switch(this.mode) {
                case 0:
                    float[] scales = BlockPipeline.STEP_SCALE;
                    // Each index is 6 bits, so it selects entry 0 to 63 of the step-scale table.
                    int index = context.readBits(6);
                    this.gainLow = scales[index];
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainMid = scales[index];
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainHigh = scales[index];
                    break;
                // Mode 1 reads two indices: the first sets low and mid, the second high.
                case 1:
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainLow = this.gainMid = scales[index];
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainHigh = scales[index];
                    break;
                case 2:
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainLow = this.gainMid = this.gainHigh = scales[index];
                    break;
                // Mode 3 reads two indices: the first sets low, the second mid and high.
                case 3:
                    scales = BlockPipeline.STEP_SCALE;
                    index = context.readBits(6);
                    this.gainLow = scales[index];
                    this.gainMid = this.gainHigh = BlockPipeline.STEP_SCALE[context.readBits(6)];
            }

        }
    }

    @Override
    public final boolean readSamples(BitStream context) {
        return super.readSamples(context);
    }

    @Override
    public final boolean decodeChannel(int channels, Buffer4 firstBuffer, Buffer4 secondBuffer) {
        float sample;
        if (this.enabled != 0) {
            // The raw value is taken from the table at the current step; with no first override it
            // is shifted by the first offset and scaled by the first multiplier.
            sample = table[this.step];
            if (this.overrides[0] == null) {
                sample = (sample + this.offsets[0]) * this.multipliers[0];
            }

            int band;
            float firstValue;
            float secondValue;
            // Channel value 0 writes both buffers, the first from the band scale and the second
            // from the gain; 1 writes only the scaled value, any other value only the gain value.
            if (channels == 0) {
                if ((band = this.bandIndex) <= 4) {
                    firstValue = sample * this.lowScale;
                    secondValue = sample * this.gainLow;
                } else if (band <= 8) {
                    firstValue = sample * this.midScale;
                    secondValue = sample * this.gainMid;
                } else {
                    firstValue = sample * this.highScale;
                    secondValue = sample * this.gainHigh;
                }

                firstBuffer.samples[this.targetIndex] = firstValue;
                secondBuffer.samples[this.targetIndex] = secondValue;
            } else if (channels == 1) {
                if ((band = this.bandIndex) <= 4) {
                    firstValue = sample * this.lowScale;
                } else if (band <= 8) {
                    firstValue = sample * this.midScale;
                } else {
                    firstValue = sample * this.highScale;
                }

                firstBuffer.samples[this.targetIndex] = firstValue;
            } else {
                if ((band = this.bandIndex) <= 4) {
                    firstValue = sample * this.gainLow;
                } else if (band <= 8) {
                    firstValue = sample * this.gainMid;
                } else {
                    firstValue = sample * this.gainHigh;
                }

                firstBuffer.samples[this.targetIndex] = firstValue;
            }
        }

        // The step advances on every call, even when disabled; starting from 0, the third call
        // returns true.
        return ++this.step == 3;
    }
}
