/*
 * Decodes one channel entry with a primary and an optional secondary allocation from a bit stream.
 * apply reads both 4-bit allocations, notify reads a 6-bit scale index for each non-zero one,
 * accepts reads the secondary sample, and matches scales it into an output buffer. Each step uses
 * fields set by the earlier ones, so they must run in that order.
 */
package app.game;

public final class TimedSpawnData extends WaveDecoder {
    public float baseScale;
    public int extraBitCount;
    public float extraOffset;
    public float extraStep;
    public float extraValue;
    public int hasExtra;

    public TimedSpawnData(int index) {
        super(index);
    }

    @Override // app.game.WaveDecoder
    public void apply(BitStream reader, MpegHeader header, Crc16Calculator crc) {
        this.mode = reader.readBits(4);
        this.hasExtra = reader.readBits(4);
        if (crc != null) {
            crc.updateCrc(this.mode, 4);
            crc.updateCrc(this.hasExtra, 4);
        }
        int allocation = this.mode;
        // An allocation of n means n + 1 bits per sample, with offset and step taken from the
        // tables at index n. An allocation of 0 leaves the previous values in place.
        if (allocation != 0) {
            this.bitWidth = allocation + 1;
            this.offset = WaveDecoder.gainDown[allocation];
            this.step = WaveDecoder.gainUp[allocation];
        }
        int extraAllocation = this.hasExtra;
        if (extraAllocation != 0) {
            this.extraBitCount = extraAllocation + 1;
            this.extraOffset = WaveDecoder.gainDown[extraAllocation];
            this.extraStep = WaveDecoder.gainUp[extraAllocation];
        }
    }

    @Override // app.game.WaveDecoder
    public void notify(BitStream reader, MpegHeader header) {
        if (this.mode != 0) {
            this.scale = BlockPipeline.STEP_SCALE[reader.readBits(6)];
        }
        if (this.hasExtra != 0) {
            this.baseScale = BlockPipeline.STEP_SCALE[reader.readBits(6)];
        }
    }

    @Override // app.game.WaveDecoder
    public boolean accepts(BitStream reader) {
        boolean accepts = super.accepts(reader);
        if (this.hasExtra != 0) {
            this.extraValue = reader.readBits(this.extraBitCount);
        }
        return accepts;
    }

    @Override // app.game.WaveDecoder
    public boolean matches(int mode, Buffer4 first, Buffer4 second) {
        super.matches(mode, first, second);
        if (this.hasExtra != 0 && mode != 1) {
            // The raw value is scaled as (value × step + offset) × scale. Mode 1 writes nothing,
            // mode 0 writes to second, and any other mode writes to first.
            float sample = ((this.extraValue * this.extraStep) + this.extraOffset) * this.baseScale;
            if (mode == 0) {
                second.samples[this.channel] = sample;
            } else {
                first.samples[this.channel] = sample;
            }
        }
        return true;
    }
}
