package app.game;

/**
 * One packet taken out of a logical stream (SlidingWindow.readNext): its bytes are data[offset,
 * offset + length); beginOfStream and endOfStream are nonzero on the stream's first and last
 * packets; number counts the packets read and position is the granule position of its page.
 */
public final class PacketData {
    public byte[] data;
    public int offset;
    public int length;
    public int beginOfStream;
    public int endOfStream;
    public long number;
    public long position;
}
