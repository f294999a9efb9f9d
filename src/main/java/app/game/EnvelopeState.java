/*
 * Extends the base band decoder with a second quantized value per band, which is written into the
 * opposite output channel. The methods rely on each other's state in call order. readBlock sets
 * enabled and secondaryParam, and readSubHeader reads the 2-bit types those two fields gate.
 * readCoefficients fills the gains and the quantizer arrays, readSamples reads three values, and
 * decodeChannel scales one of those values and stores it. Every added step runs only when
 * secondaryParam is nonzero.
 */
package app.game;

public final class EnvelopeState extends BandDecoder {

    /**
     * Gain for bands up to 4; midGain covers bands 5 to 8 and highGain all higher bands, as chosen
     * in decodeChannel.
     */
    public float lowGain;

    public float midGain;

    public float highGain;

    public int secondaryType;

    public int secondaryParam;
    public int[] quantBits = {0};

    public float[] quantStep = {0.0f};

    /**
     * One value per sub-step; decodeChannel reads values[step - 1], so step must be 1 to 3.
     */
    public float[] values;
    public float[] quantScale = {0.0f};
    public float[] quantOffset = {0.0f};

    public EnvelopeState(int index) {
        super(index);
        this.values = new float[3];
    }

    /**
     * Both fields use the same allocation width and reach the CRC in the order they are read.
     */
    @Override
    public final void readBlock(BitStream bin, MpegHeader parser, Crc16Calculator crc) {
        int bits = allocationBits(parser);
        this.enabled = bin.readBits(bits);
        this.secondaryParam = bin.readBits(bits);
        if (crc != null) {
            crc.updateCrc(this.enabled, bits);
            crc.updateCrc(this.secondaryParam, bits);
        }
    }

    /**
     * Each type is read only when its field is nonzero; otherwise the previous type stays in
     * place.
     */
    @Override
    public final void readSubHeader(BitStream bin, Crc16Calculator crc) {
        if (this.enabled != 0) {
            this.subType = bin.readBits(2);
            if (crc != null) {
                crc.updateCrc(this.subType, 2);
            }
        }
        if (this.secondaryParam != 0) {
            this.secondaryType = bin.readBits(2);
            if (crc != null) {
                crc.updateCrc(this.secondaryType, 2);
            }
        }
    }

    @Override
    public final void readCoefficients(BitStream bin, MpegHeader parser) {
        super.readCoefficients(bin, parser);
        if (this.secondaryParam != 0) {
            // The cases differ in how many 6-bit scale indices follow. Case 0 reads three. Cases 1
            // and 3 read two, and midGain copies lowGain or highGain respectively. Case 2 reads
            // one and shares it across all three gains.
            switch (this.secondaryType) {
                case 0:
                    this.lowGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.midGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.highGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    break;
                case 1:
                    this.lowGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.midGain = this.lowGain;
                    this.highGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    break;
                case 2:
                    this.highGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.midGain = this.highGain;
                    this.lowGain = this.highGain;
                    break;
                case 3:
                    this.lowGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.highGain = BlockPipeline.STEP_SCALE[bin.readBits(6)];
                    this.midGain = this.highGain;
                    break;
            }
            // The quantizer fills the one-element arrays used in readSamples and decodeChannel.
            initQuantizer(parser, this.secondaryParam, 1, this.quantStep, this.quantBits, this.quantScale, this.quantOffset);
        }
    }

    @Override
    public final boolean readSamples(BitStream is) {
        boolean ret = super.readSamples(is);
        if (this.secondaryParam != 0) {
            if (this.overrides[1] != null) {
                // Each codebook entry holds three consecutive values.
                int entry = is.readBits(this.quantBits[0]);
                // entry + (entry << 1) equals entry * 3, so entry 4 starts at offset 12.
                int offset = entry + (entry << 1);
                this.values[0] = this.overrides[1][offset];
                this.values[1] = this.overrides[1][offset + 1];
                this.values[2] = this.overrides[1][offset + 1 + 1];
            } else {
                // Linear fallback: a raw value of 3 with a step of 0.5 gives 3 * 0.5 - 1 = 0.5.
                this.values[0] = (float) ((is.readBits(this.quantBits[0]) * this.quantStep[0]) - 1.0d);
                this.values[1] = (float) ((is.readBits(this.quantBits[0]) * this.quantStep[0]) - 1.0d);
                this.values[2] = (float) ((is.readBits(this.quantBits[0]) * this.quantStep[0]) - 1.0d);
            }
        }
        return ret;
    }

    @Override
    public final boolean decodeChannel(int bufSource, Buffer4 leftBuffer, Buffer4 rightBuffer) {
        boolean ret = super.decodeChannel(bufSource, leftBuffer, rightBuffer);
        // bufSource 1 skips the secondary output; 0 writes the right buffer and any other value
        // writes the left one.
        if (this.secondaryParam != 0 && bufSource != 1) {
            float curVal = this.values[this.step - 1];
            if (this.overrides[1] == null) {
                // Codebook values are used as stored; only linearly read values get the offset and
                // scale.
                curVal = (curVal + this.quantOffset[0]) * this.quantScale[0];
            }
            // For example, bandIndex 4 uses lowGain, 8 uses midGain and 9 uses highGain.
            float sum = this.bandIndex <= 4 ? curVal * this.lowGain : this.bandIndex <= 8 ? curVal * this.midGain : curVal * this.highGain;
            if (bufSource == 0) {
                rightBuffer.samples[this.targetIndex] = sum;
            } else {
                leftBuffer.samples[this.targetIndex] = sum;
            }
        }
        return ret;
    }
}
