package app.game;

import java.nio.ByteBuffer;

/**
 * Packet carrying a single byte that is passed to
 * {@link RegionState#setSeasonOverride}.
 */
public final class ByteValueRecord extends PacketReader
{
    public byte value;

    public ByteValueRecord(CompressedSession layer, ByteBuffer data)
    {
        super(layer, data);
    }

    @Override
    public final void read()
    {
        // The byte is read signed, so wire values above 127 arrive negative.
        this.value = readByte();
    }

    @Override
    public final void apply()
    {
        // The override is applied as soon as the packet is handled.
        RegionState.instance.setSeasonOverride(value);
    }
}
