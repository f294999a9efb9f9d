/*
 * Carries a player's name change and passes 42 to its base class. decode fills the buffer in this
 * order: a public-flag byte (1 or 0), the short player id, and then name and motto through
 * TextWriter.
 */
package app.game;

import java.nio.ByteBuffer;

public final class NameChangePacket extends BufferedPacketHandler {
    public short playerId;
    public String name;
    public String motto;
    public boolean isPublic;

    public NameChangePacket( short playerId, String name, String motto, boolean isPublic) {
        super(42);
        this.playerId = playerId;
        this.name = name;
        this.motto = motto;
        this.isPublic = isPublic;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.put((byte) (this.isPublic ? 1 : 0));
        buffer.putShort(playerId);
        TextWriter.writeString(name, buffer);
        TextWriter.writeString(motto, buffer);
    }
}
