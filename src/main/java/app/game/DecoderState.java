/*
 * Holds decoder work tables allocated at fixed sizes on construction; releaseBuffers nulls every
 * one of them, so any later access through this instance throws NullPointerException.
 */
package app.game;

public final class DecoderState {
    public int blockSize;
    public int sampleCount;
    public int[] samples;
    public int[] lengths;
    public int[] offsets;
    public int[] codes;
    public int[][] table;
    public int[] weights;

    public DecoderState() {
        samples = new int[31];
        lengths = new int[16];
        offsets = new int[16];
        codes = new int[16];
        table = new int[16][];
        // Each of the 16 rows gets its own 8-entry array.
        for (int i = 0; i < table.length; i++) {
            table[i] = new int[8];
        }
        weights = new int[65];
    }

    public final void releaseBuffers() {
        samples = null;
        lengths = null;
        offsets = null;
        codes = null;
        table = null;
        weights = null;
    }
}
