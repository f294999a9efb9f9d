/*
 * Reads from a 32768-entry circular window of ints, either as bits packed most significant first
 * or as raw values, advancing windowPos and counting consumed entries in bitCount.
 */
package app.game;

public final class WindowBitReader {
    public final int[] window = new int[32768];
    public int windowPos;
    public int bitCount;
    public int outCount;

    public WindowBitReader() {
        this.outCount = 0;
        this.bitCount = 0;
        this.windowPos = 0;
    }

    public final int readBits(int count) {
        this.bitCount += count;
        int result = 0;
        int pos = this.windowPos;
        // Reads that stay inside the array skip the mask; otherwise each step wraps with 0x7FFF,
        // so entries 1, 0, 1 at positions 32767, 0, 1 give readBits(3) = 5 and leave windowPos at
        // 2.
        if (pos + count < 32768) {
            // No wrap-around needed within the circular window
            while (count-- > 0) {
                result = (result << 1) | (this.window[pos++] != 0 ? 1 : 0);
            }
        } else {
            while (count-- > 0) {
                result = (result << 1) | (this.window[pos] != 0 ? 1 : 0);
                pos = (pos + 1) & 0x7FFF;
            }
        }
        this.windowPos = pos;
        return result;
    }

    public final int readNext() {
        this.bitCount++;
        int val = this.window[this.windowPos];
        this.windowPos = (this.windowPos + 1) & 0x7FFF;
        return val;
    }
}
