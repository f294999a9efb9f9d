package app.game;

/**
 * A tagged chunk of data
 */
public final class Chunk {
    /** Index of this chunk, -1 until assigned */
    public int index;
    /** The type of data stored in this chunk */
    public short tag;
    /** The length of data in this chunk */
    public int length;
    /** The data inside this chunk */
    public byte[] data;
    
    /**
     * Default constructor
     * @param tag The type of data in this chunk
     * @param chunkSize The size of the data
     * @param data The data
     */
    public Chunk (short tag, int chunkSize, byte[] data) {
        // -1 marks a chunk whose index has not been assigned yet.
        this.index = -1;
        this.tag = tag;
        // The length is stored as given and never checked against data.length.
        this.length = chunkSize;
        this.data = data;
    }
}
