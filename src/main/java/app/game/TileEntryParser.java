/*
 * Reads an unlock category byte, a timestamp int and a short id from a packet. It then sets that
 * pair as the header on the session's tab for that category and calls the session's onDisconnect.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileEntryParser extends PacketReader {

    public TimedValue3 header;

    public UnlockCategory layout;

    public TileEntryParser(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {

        // The byte indexes VALUES directly, and the chosen category decides whether an extra short
        // follows the id.
        this.layout = UnlockCategory.VALUES[readByte()];

        final ByteBuffer buffer = this.data;
        final int timestamp = buffer.getInt();
        final short id = buffer.getShort();
        final boolean hasPremiumFlag = layout.unlockCost > 0;

        // the extra short is read but not used
        if (hasPremiumFlag) {
            buffer.getShort();
        }

        this.header = new TimedValue3(timestamp, id);
    }

    @Override
    public final void apply() {
        getSession().getTab(layout).setHeader(header);
        getSession().onDisconnect();
    }
}
