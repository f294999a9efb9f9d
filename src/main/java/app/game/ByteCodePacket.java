/*
 * Packet with code 74 whose decode writes two values into the buffer, first the slot byte and then
 * the owner's id.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ByteCodePacket extends BufferedPacketHandler {
    public byte slot;
    public TournamentFormat owner;

    public ByteCodePacket(byte slot, TournamentFormat owner) {
        super(74);
        this.slot = slot;
        this.owner = owner;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.put(this.slot);
        buffer.put(this.owner.id);
    }
}
