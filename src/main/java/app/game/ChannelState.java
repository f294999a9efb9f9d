package app.game;

public final class ChannelState
{
    public ListingType source;
    public int index;
    public short loopStart;
    public short volume;
    public short[] registers;
    public Pokemon pokemon;
    public int startOffset;
    public int endOffset;
    public int length;
    public short loopEnd;
    public byte mode;
    public byte phase;
    
    /**
     * Every numeric field starts at zero and registers holds six zeroed shorts. pokemon stays
     * null.
     */
    public ChannelState(final int index, final ListingType source) {
        this.registers = new short[6];
        this.index = index;
        this.source = source;
        volume = 0;
        phase = 0;
        startOffset = 0;
        endOffset = 0;
        length = 0;
        loopStart = 0;
        loopEnd = 0;
        mode = 0;
    }
}
