/*
 * Reads values of up to 32 bits from a byte array, least significant bit first, keeping a byte
 * index and a bit offset into the current byte. The caller sets buffer, arrayIndex, streamPos and
 * streamLength before calling readBits. Each read advances arrayIndex and streamPos by the same
 * number of bytes, so streamPos follows the position in the whole stream while arrayIndex indexes
 * buffer.
 */
package app.game;

public final class BitReader {

    /**
     * Entry n is 2^n - 1, the mask for the low n bits, for n from 0 to 32; entry 32 is -1, with
     * all bits set.
     */
    public static final int[] BIT_MASKS = new int[] { 0, 1, 3, 7, 15, 31,
            63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535,
            131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607,
            16777215, 33554431, 67108863, 134217727, 268435455, 536870911,
            1073741823, Integer.MAX_VALUE, -1 };
    public int arrayIndex;
    public byte[] buffer;
    public int bitOffset;
    public int streamPos;
    public int streamLength;

    public BitReader() {
        this.arrayIndex = 0;
        this.buffer = null;
        this.bitOffset = 0;
        this.streamPos = 0;
        this.streamLength = 0;
    }

    public final int readBits(final int n) {
        final int mask = BitReader.BIT_MASKS[n];
        final int startBit = this.bitOffset;
        final int endBit = n + startBit;
        final int pos = this.streamPos;
        final int length = this.streamLength;
        // The slower end check only runs within four bytes of streamLength; further in, the byte
        // reads below are done without it.
        if (pos + 4 >= length) {
            if (IndexMath.computeIndex(endBit, 1, 8, pos) >= length) {
                // past the end: skip the bits and report no data
                final int skipped = endBit / 8;
                this.arrayIndex += skipped;
                this.streamPos = pos + skipped;
                this.bitOffset = endBit & 7;
                return -1;
            }
        }
        final byte[] buffer = this.buffer;
        final int index = this.arrayIndex;
        // Bits are assembled low first: bitOffset 3 and n 7 give endBit 10, so five bits come from
        // the first byte and the next byte is shifted left by 5, masked to 127; then one byte is
        // consumed and bitOffset becomes 2.
        int value = (buffer[index] & 0xff) >>> startBit;
        if (endBit > 8) {
            value |= (buffer[index + 1] & 0xff) << 8 - startBit;
            if (endBit > 16) {
                value |= (buffer[index + 2] & 0xff) << 16 - startBit;
                if (endBit > 24) {
                    value |= (buffer[index + 3] & 0xff) << 24 - startBit;
                    if (endBit > 32 && startBit != 0) {
                        value |= (buffer[index + 4] & 0xff) << 32 - startBit;
                    }
                }
            }
        }
        final int consumed = endBit / 8;
        this.arrayIndex = index + consumed;
        this.streamPos = pos + consumed;
        this.bitOffset = endBit & 7;
        return value & mask;
    }
}
