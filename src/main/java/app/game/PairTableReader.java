/*
 * Reads a slot byte and a counted list of short pairs from a packet. On apply, it replaces that
 * slot of the active session's client flags with a FlagChecker over those pairs, then recounts.
 * read must run before apply.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PairTableReader extends PacketReader
{
    public byte slot;
    public ShortValueMap entries = new ShortValueMap();

    public PairTableReader(CompressedSession session, ByteBuffer buffer)
    {
        super(session, buffer);
    }

    @Override
    public final void read()
    {
        this.slot = this.readByte();
        int count = this.readCount();

        // Java evaluates arguments left to right, so the first short of each pair is the key and
        // the second is the value.
        for (int i = 0; i < count; ++i)
        {
            this.entries.put(this.readShort(), this.readShort());
        }
    }

    @Override
    public final void apply()
    {
        // Without an active session nothing changes; a slot outside 0 to length minus 1, including
        // a negative byte, is skipped, so no out-of-range write happens.
        if (this.getActiveSession() != null)
        {
            ClientFlags clientFlags = this.getActiveSession().clientFlags;
            byte slot = this.slot;
            ShortValueMap map = this.entries;
            if (slot >= 0 && slot < clientFlags.flagSlots.length)
            {
                clientFlags.flagSlots[slot] = new FlagChecker(map);
                clientFlags.recount();
            }
        }
    }
}
