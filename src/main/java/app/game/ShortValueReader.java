/*
 * Reads a packet header and one short. When applied, it passes that value to the world state's
 * resetGroupCooldown, and does nothing if no world state exists yet.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortValueReader extends PacketReader {
    public short shortValue;

    public ShortValueReader(final CompressedSession player, final ByteBuffer buffer) {
        super(player, buffer);
    }

    @Override
    public final void read() {
        readHeader();
        shortValue = readShort();
    }

    @Override
    public final void apply() {
        final UnitRegistry gameMap = context().worldState;
        if (gameMap == null) return;
        gameMap.resetGroupCooldown(shortValue);
    }
}
