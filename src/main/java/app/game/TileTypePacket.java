/*
 * Reads one unlock category and its list of timed entries, then stores them as a Tab in the
 * session's tab table.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileTypePacket extends PacketReader {

    @Override
    public final void read() {
        // The category is an index into UnlockCategory.VALUES.
        tileType = UnlockCategory.VALUES[readByte()];
        entries = new TimedValue3[readLength()];
        for (int i = 0; i < entries.length; ++i) {
            entries[i] = new TimedValue3(data.getInt(), data.getShort());
            // Categories with a positive unlockCost carry an extra short per entry, which is read
            // and dropped to stay aligned.
            if (tileType.unlockCost > 0) {
                data.getShort();
            }
        }
    }

    @Override
    public final void apply() {
        Tab s = new Tab(tileType, entries);
        // The slot is chosen by the new tab's owner code, so a later packet with the same code
        // replaces the earlier tab.
        getServices().tabs[s.owner.code] = s;
    }

    public TimedValue3[] entries;

    public UnlockCategory tileType;

    public TileTypePacket(CompressedSession context, ByteBuffer data) {
        super(context, data);
    }
}
