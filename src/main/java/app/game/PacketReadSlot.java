package app.game;

import java.nio.ByteBuffer;

/**
 * Inbound packet that releases a slot handle by entry identifier.
 *
 * <p>The handler looks up the matching {@link SlotHandle} via
 * {@code BattleState.findSlotByEntry()} and calls {@code release()}.</p>
 */
public final class PacketReadSlot extends PacketReader {

    // ── Inbound fields ──

    /** Entry identifier of the slot to release. */
    public int slot;

    public PacketReadSlot(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        slot = readInt();
    }

    @Override
    public final void apply() {
        BattleState state = Game2.battle;
        // Without a battle state the packet is dropped silently.
        if (state == null) {
            return;
        }
        SlotHandle entry = state.findSlotByEntry(slot);
        // An identifier that matches no slot is ignored rather than reported.
        if (entry != null) {
            entry.release();
        }
    }

}
