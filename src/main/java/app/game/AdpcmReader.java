package app.game;

import java.nio.ByteBuffer;

/**
 * Parses the header of a sample buffer and keeps a slice of its payload.
 * {@link #updateStepState} performs one IMA ADPCM decoding step using the
 * standard step size and index adjustment tables.
 */
public final class AdpcmReader
{
    /**
     * The table has 89 entries, so a valid step index is 0 to 88.
     */
    public static final int[] stepSizes = {
             7,     8,     9,    10,    11,    12,    13,    14,
            16,    17,    19,    21,    23,    25,    28,    31,
            34,    37,    41,    45,    50,    55,    60,    66,
            73,    80,    88,    97,   107,   118,   130,   143,
           157,   173,   190,   209,   230,   253,   279,   307,
           337,   371,   408,   449,   494,   544,   598,   658,
           724,   796,   876,   963,  1060,  1166,  1282,  1411,
          1552,  1707,  1878,  2066,  2272,  2499,  2749,  3024,
          3327,  3660,  4026,  4428,  4871,  5358,  5894,  6484,
          7132,  7845,  8630,  9493, 10442, 11487, 12635, 13899,
         15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794,
         32767
    };

    /**
     * The table is indexed by the low three bits of a code: codes 0-3 lower the step index and
     * codes 4-7 raise it.
     */
    public static final int[] indexAdjust = {
            -1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8
    };

    public ByteBuffer data;
    public byte format;
    public int numChannels;
    public int bitsPerSample;
    public int headerSize;
    public int frameSize;
    public int dataSize;
    public int extraFlags;

    /**
     * Parses the header of the given buffer and slices out the payload.
     */
    public AdpcmReader(final ByteBuffer buf)
    {
        // Header read order: format byte, one skipped byte, unsigned channel count, one skipped
        // short, header-size short, then an int. The last two are scaled by 4.
        this.format = buf.get();
        buf.get();
        this.numChannels = buf.getShort() & 0xFFFF;
        buf.getShort();

        this.bitsPerSample = bitsForDepth(this.format);

        // The header-size field counts 4-byte units, so a raw 3 gives 12.
        this.headerSize = (buf.getShort() & 0xFFFF) * 4;
        final int fieldA = buf.getInt() * 4;

        final int dataOffset;
        final int payloadLen;
        // Format 2 reads three more header bytes, so its payload starts at 16 instead of 12 and is
        // 4 bytes shorter. For example, headerSize 12 and fieldA 8 give payloadLen 16.
        if (this.format == 2)
        {
            dataOffset = 16;
            payloadLen = this.headerSize + fieldA - 4;
            this.dataSize = (buf.getShort() & 0xFFFF);
            this.extraFlags = (buf.get() & 0x7F);
        }
        else
        {
            dataOffset = 12;
            payloadLen = this.headerSize + fieldA;
        }

        // frameSize counts bytes, as soundToWav and soundDurationMs read it: with payloadLen 16,
        // format 2 gives frameSize 66 (its 16-bit samples); the other formats keep payloadLen.
        if (this.format == 2)
        {
            this.frameSize = payloadLen * 4 + 2;
        }
        else
        {
            this.frameSize = payloadLen;
        }

        // Working on a duplicate leaves the caller's position and limit untouched. The slice then
        // starts at index 0 of the payload.
        final ByteBuffer view = buf.duplicate().order(buf.order());
        this.data = view;
        view.position(dataOffset);
        this.data.limit(dataOffset + payloadLen);
        this.data = this.data.slice().order(buf.order());

        // headerSize is rescaled only after it has been used for the payload length. Format 2
        // turns 12 into 17, format 1 doubles it and format 0 keeps it.
        if (this.format == 2)
        {
            this.headerSize = this.headerSize * 2 - 8 + 1;
        }
        else if (this.format == 1)
        {
            this.headerSize *= 2;
        }
    }

    /**
     * width holds the predicted sample and height holds the step index, which must be 0 to 88 on
     * entry. Only the nibble's low four bits are used.
     */
    public static void updateStepState(final byte nibble, final Dimensions state)
    {
        final int n = nibble & 0x0F;
        final int index = state.height;
        final int size = stepSizes[index];
        // With step 16 and nibble 0b0101, diff is 2 + 4 + 16 = 22. Bit 3 selects subtraction
        // instead of addition.
        int diff = size >> 3;

        if ((n & 1) != 0) diff += size >> 2;
        if ((n & 2) != 0) diff += size >> 1;
        if ((n & 4) != 0) diff += size;

        if ((n & 8) != 0)
        {
            state.width -= diff;
        }
        else
        {
            state.width += diff;
        }

        // The sample is clamped to the signed 16-bit range.
        if (state.width < -32768) state.width = -32768;
        if (state.width > 32767) state.width = 32767;

        // The sign bit is masked off before the index lookup. The result is then clamped to the
        // last stepSizes entry.
        state.height = index + indexAdjust[n & 7];

        if (state.height < 0) state.height = 0;
        if (state.height > 88) state.height = 88;
    }

    /** Returns the bit depth for a given format code (8 for format 0, 16 otherwise). */
    public static int bitsForDepth(final int fmt)
    {
        return (fmt == 0) ? 8 : 16;
    }
}
