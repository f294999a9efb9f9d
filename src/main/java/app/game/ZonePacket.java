/*
 * Reads zone data from a packet and, when applied, publishes it in the static
 * Game2.supportAccount.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ZonePacket extends ScheduledPacket {
    public ByteSlice zoneInfo;

    public ZonePacket(final ClientSession session, final ByteBuffer data) {
        super(data, session, 8);
    }

    @Override
    public final void read() {
        // Two ints come before a fixed 32-byte block, and the slice keeps the block together with
        // both values.
        final int x = this.readInt();
        final int offset = this.readInt();
        this.zoneInfo = new ByteSlice(this.readBytes(32), x, offset);
    }

    @Override
    public final void apply() {
        Game2.supportAccount = this.zoneInfo;
    }
}
