package app.game;

/**
 * The setup of a Vorbis stream that the packet decoder reads (jorbis's Info): the channel count,
 * the short and long block sizes, the modes with the mapping type of each, and the number of
 * codebooks.
 */
public final class Ctx {
    public int channelCount;
    /** Samples in a short (0) and a long (1) block. */
    public final int[] blockSizes = new int[2];
    public Mode[] modes;
    /** The type of each mapping. */
    public int[] typeTable;
    /** The number of codebooks. */
    public int tableCount;

    /** A mode: its block size (0 short, 1 long) and its mapping. */
    public static final class Mode {
        public int submapCount;
        public int typeIndex;
    }
}
