/*
 * Decodes a compressed spectral envelope and applies it as per-bin gains. evaluate reads and
 * checks a header into a ProbeState. transform precomputes DecodeState2, including a map from each
 * output bin to a cell on a bark-scale curve. apply decodes one packet's coefficients and
 * amplitude into a float array, and computeInto receives that array as prev and multiplies dst by
 * the resulting gains.
 */
package app.game;

public final class FloorCodec extends Strategy {

    @Override
    public final void reset() {
        // no-op
    }

    @Override
    public final Object evaluate(Ctx ctx, BitReader reader) {
        // Header fields are read with bit widths 8, 16, 16, 6, 8 and 4 in that order; the codebook
        // count is stored minus one, so its 4 bits give 1 to 16 books.
        ProbeState probe = new ProbeState();
        probe.start = reader.readBits(8);
        probe.end = reader.readBits(16);
        probe.count = reader.readBits(16);
        probe.capacity = reader.readBits(6);
        probe.mask = reader.readBits(8);
        probe.size = reader.readBits(4) + 1;
        // A zero order, rate or cell count rejects the header with null.
        if (probe.start < 1 || probe.end < 1 || probe.count < 1 || probe.size < 1)
            return null;
        for (int i = 0; i < probe.size; ++i) {
            probe.table[i] = reader.readBits(8);
            // Each codebook index must name a table that exists in ctx, or the header is rejected.
            if (probe.table[i] < 0 || probe.table[i] >= ctx.tableCount)
                return null;
        }
        return probe;
    }

    @Override
    public final Object transform(SampleBuffers input, RectBounds block, Object probeObj) {
        Ctx ctx = input.stream;
        ProbeState probe = (ProbeState) probeObj;
        DecodeState2 state = new DecodeState2();
        state.sizeZ = probe.start;
        // sizeX is half the selected block size and sets how many dst bins are scaled; sizeY is
        // the number of cells.
        state.sizeX = ctx.blockSizes[block.left] / 2;
        state.sizeY = probe.count;
        state.tileType = probe;
        FactorTable factorTable = state.flags.factorTable;
        int n = 2 * state.sizeY;
        factorTable.getClass();
        // factorization and twiddle setup into scratch arrays
        float[] trig = new float[n * 3];
        int[] factors = new int[32];
        // Factors n by the trial factors first, then by steps of 2 from the last trial factor. Any
        // factor 2 found after the first is moved to the front at factors[2]; factors[0] then
        // holds n and factors[1] the factor count.
        if (n != 1) {
            int trial = 0;
            int tryIndex = -1;
            int factorCount = 0;
            int remaining = n;
            search:
            while (true) {
                if (++tryIndex < 4) {
                    trial = FactorTable.trialFactors[tryIndex];
                } else {
                    trial += 2;
                }
                while (true) {
                    int quotient = remaining / trial;
                    if (remaining - trial * quotient != 0) {
                        break;
                    }
                    factors[++factorCount + 1] = trial;
                    if (trial == 2 && factorCount != 1) {
                        for (int i = 1; i < factorCount; i++) {
                            int shifted = factorCount - i + 1;
                            factors[shifted + 1] = factors[shifted];
                        }
                        factors[2] = 2;
                    }
                    if (quotient == 1) {
                        break search;
                    }
                    remaining = quotient;
                }
            }
            factors[0] = n;
            factors[1] = factorCount;
            // For each radix stage, cosine and sine pairs of multiples of 2π/n are stored from
            // trig[n] onward.
            float angleStep = 6.2831855F / n;
            int offset = 0;
            int span = 1;
            for (int k = 0; k < factorCount - 1; k++) {
                int radix = factors[k + 2];
                int phase = 0;
                int nextSpan = span * radix;
                int length = n / nextSpan;
                for (int j = 0; j < radix - 1; j++) {
                    float argld = (phase += span) * angleStep;
                    float fi = 0.0F;
                    int pos = offset;
                    for (int ii = 2; ii < length; ii += 2) {
                        double arg = (fi += 1.0F) * argld;
                        trig[n + pos++] = (float) Math.cos(arg);
                        trig[n + pos++] = (float) Math.sin(arg);
                    }
                    offset += length;
                }
                span = nextSpan;
            }
        }
        float halfRate = (float) (probe.end / 2.0);
        // b scales the curve so that the bark value at half the rate maps to sizeY.
        float b = (float) state.sizeY / (float) (halfRate * 0.0001
                + (Math.atan(halfRate * halfRate * 1.85e-08) * 2.24 + Math.atan(halfRate * 0.00074) * 13.1));
        state.cells = new int[state.sizeX];
        for (int i = 0; i < state.sizeX; ++i) {
            // Bin i sits at frequency i times (end/2)/sizeX; i = 0 gives cell 0, and any result at
            // or above sizeY is clamped to sizeY.
            float x = (float) (probe.end / 2.0 / state.sizeX * i);
            int v = (int) Math.floor((float) (x * 0.0001
                    + (Math.atan(x * x * 1.85e-08) * 2.24 + Math.atan(x * 0.00074) * 13.1)) * b);
            state.cells[i] = (v >= state.sizeY) ? state.sizeY : v;
        }
        return state;
    }

    @Override
    public final Object apply(AudioPacketDecoder buffer, Object stateObj, Object prev) {
        DecodeState2 state = (DecodeState2) stateObj;
        ProbeState probe = state.tileType;
        float[] data = (prev instanceof float[]) ? (float[]) prev : null;
        // An amplitude of zero, read in capacity bits, means no envelope and is reported as null.
        int n = buffer.bitReader.readBits(probe.capacity);
        if (n <= 0) return null;
        int scale = (1 << probe.capacity) - 1;
        // With capacity 6 and n = 63, scale is 63 and scaleF equals mask; n = 21 gives a third of
        // mask.
        float scaleF = ((float) n / (float) scale) * (float) probe.mask;
        // The book index uses just enough bits to count probe.size; -1 or a value past the last
        // book fails.
        int idx = buffer.bitReader.readBits(BitUtil.bitLength(probe.size));
        if (idx == -1 || idx >= probe.size) return null;
        TileAtlas book = buffer.context.channelsList[probe.table[idx]];

        // Whole vectors of blockSize can run past order by up to blockSize-1 entries, and one
        // extra slot holds scaleF; a reused array that is large enough is zeroed instead of
        // reallocated.
        int required = state.sizeZ + book.blockSize + 1;
        if (data == null || data.length < required)
            data = new float[required];
        else
            for (int i = 0; i < data.length; ++i) data[i] = 0.0f;

        for (int j = 0; j < state.sizeZ; j += book.blockSize) {
            int filled = 0;
            while (filled < book.blockSize) {
                int v = book.decodeNext(buffer.bitReader);
                if (v == -1) return null;
                int base = v * book.blockSize;
                for (int k = 0; k < book.blockSize; ++k)
                    data[j + filled++] = book.values[base + k];
            }
        }

        // Each block is shifted by the last value of the block before it, making the coefficients
        // cumulative; with blockSize 2, [1,2,3,4] becomes [1,2,5,6].
        float carry = 0.0f;
        for (int j = 0; j < state.sizeZ; ) {
            for (int k = 0; k < book.blockSize; ++j, ++k)
                data[j] += carry;
            carry = data[j - 1];
        }

        // scaleF is stored at index order so that computeInto can recover it.
        data[state.sizeZ] = scaleF;
        return data;
    }

    @Override
    public final int computeInto(AudioPacketDecoder buffer, Object stateObj, Object prev, float[] dst) {
        DecodeState2 state = (DecodeState2) stateObj;
        ProbeState probe = state.tileType;
        // Without coefficients, the first sizeX bins are zeroed and 0 is returned; a return of 1
        // means gains were applied.
        if (prev == null) {
            for (int i = 0; i < state.sizeX; ++i) dst[i] = 0.0f;
            return 0;
        }
        float[] data = (float[]) prev;
        int order = state.sizeZ;
        float scaleF = data[order];
        int[] cells = state.cells;
        int sizeX = state.sizeX;
        int sizeY = state.sizeY;
        float scaleInv = (float) probe.mask;
        float step = 3.1415927f / sizeY;
        // replace each coefficient by its cosine
        for (int i = 0; i < order; ++i) {
            // Each cosine is linearly interpolated between the cosTable entry at the truncated
            // position and the next entry.
            double pos = data[i] * 40.74366592;
            int index = (int) pos;
            float lo = MathUtil.cosTable[index];
            data[i] = MathUtil.scaleAndOffset(MathUtil.cosTable[index + 1], lo, (float) (pos - index), lo);
        }
        int evenOrder = order / 2 * 2;
        int next;
        for (int posX = 0; posX < sizeX; posX = next) {
            int cell = cells[posX];
            float q = 0.70710677f;
            float p = 0.70710677f;
            double pos = step * cell * 40.74366592;
            int index = (int) pos;
            float lo = MathUtil.cosTable[index];
            float cosv = MathUtil.scaleAndOffset(MathUtil.cosTable[index + 1], lo, (float) (pos - index), lo);
            // Coefficients are consumed in pairs: even indices feed p and odd ones feed q, and
            // both start at 0.70710677.
            for (int k = 0; k < evenOrder; k += 2) {
                p = (data[k] - cosv) * p;
                q = (data[k + 1] - cosv) * q;
            }
            float pSquared;
            float qSquared;
            // An odd order folds its last coefficient into p and uses 1-cos² for q; an even order
            // weights p by 1+cos and q by 1-cos.
            if ((order & 1) != 0) {
                float last = (data[order - 1] - cosv) * p;
                pSquared = last * last;
                qSquared = (1.0f - cosv * cosv) * q * q;
            } else {
                pSquared = (cosv + 1.0f) * p * p;
                qSquared = (1.0f - cosv) * q * q;
            }
            // split the sum into mantissa and exponent
            float sum = qSquared + pSquared;
            // The exponent field is replaced by that of 0.5, leaving a mantissa in [0.5, 1), so 6
            // becomes 0.75 with exponent 3. Subnormals are first scaled by 2^25 with a -25 offset,
            // and zero, infinity and NaN keep exponent 0.
            int bits = Float.floatToIntBits(sum);
            int magnitude = bits & 0x7fffffff;
            int exponent = 0;
            if (magnitude < 0x7f800000 && magnitude != 0) {
                if (magnitude < 0x800000) {
                    bits = Float.floatToIntBits((float) (sum * 3.3554432E07));
                    magnitude = bits & 0x7fffffff;
                    exponent = -25;
                }
                exponent = (magnitude >>> 23) - 126 + exponent;
                sum = Float.intBitsToFloat(bits & 0x807fffff | 0x3f000000);
            }
            // A mantissa in [0.5, 1) maps to table positions from 0 up to 32.
            double tablePos = sum * 64.0f - 32.0f;
            int tableIndex = (int) tablePos;
            float base = MathUtil.invSqrtTable[tableIndex];
            // level is the interpolated invSqrtTable value times scaleF and an exponent factor,
            // minus mask, all times -8.
            int level = (int) ((((MathUtil.invSqrtTable[tableIndex + 1] - base) * (float) (tablePos - tableIndex) + base)
                    * scaleF * MathUtil.exponentTable[exponent + order + 32] - scaleInv) * -8.0f);
            float mag;
            // A negative level gives full gain and 1120 or more gives silence. Otherwise the upper
            // bits pick windowTable and the low five bits pick fractionTable, so level 70 uses
            // entries 2 and 6.
            if (level < 0) {
                mag = 1.0f;
            } else if (level >= 1120) {
                mag = 0.0f;
            } else {
                mag = MathUtil.windowTable[level >>> 5] * MathUtil.fractionTable[level & 0x1f];
            }
            // Consecutive bins that share a cell reuse the same gain, and the outer loop resumes
            // at the first bin of the next cell.
            while (true) {
                next = posX + 1;
                dst[posX] *= mag;
                if (next >= sizeX || cells[next] != cell) break;
                posX = next;
            }
        }
        return 1;
    }
}
