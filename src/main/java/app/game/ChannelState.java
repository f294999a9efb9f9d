/*
 * Mutable record for one listing slot: its index and ListingType, an item and quantity, six short
 * registers, an optional Pokemon, start and end times, a bid, a fee, a status byte and a color id,
 * with every numeric field starting at zero.
 */
package app.game;

public final class ChannelState
{
    public ListingType source;
    public int index;
    public short itemId;
    public short quantity;
    public short[] registers;
    public Pokemon pokemon;
    public int startTime;
    public int endTime;
    public int bid;
    public short fee;
    public byte status;
    public byte colorId;
    
    public ChannelState(final int index, final ListingType source) {
        this.registers = new short[6];
        this.index = index;
        this.source = source;
        quantity = 0;
        colorId = 0;
        startTime = 0;
        endTime = 0;
        bid = 0;
        itemId = 0;
        fee = 0;
        status = 0;
    }
}
