/*
 * Outgoing packet naming two monster slots. It writes each slot as a one-byte type code followed
 * by a two-byte index, first slot then second, six bytes in all.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SwapPacket extends BufferedPacketHandler {
    public MonsterSlot first;
    public MonsterSlot second;

    public SwapPacket(MonsterSlot slotA, MonsterSlot slotB) {
        super(9);
        this.first = slotA;
        this.second = slotB;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        buffer.put(first.getSlotType().code);
        buffer.putShort(first.getSlotIndex());
        buffer.put(second.getSlotType().code);
        buffer.putShort(second.getSlotIndex());
    }
}
