/*
 * Unless this slot is ready for its kind, sends the owner's selected index on the session outbox
 * whenever a trade slot exists.
 */
package app.game;

public final class SlotUpdater implements Runnable {

    private final PlayerSlot slot;
    private final SlotPanel owner;

    public SlotUpdater(final SlotPanel owner, final PlayerSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void run() {
        final PlayerSlot slot;
        final byte kind;
        if ((slot = this.slot).ready[kind = slot.kind]) {
            return;
        }
        final GameSession2 session = Game2.session;
        final int selected = this.owner.selection.index;
        final PlayerSlot activeSlot;
        if ((activeSlot = session.tradeSlot) != null) {
            final byte activeKind = activeSlot.kind;
            if (activeSlot.active) {
                // The index is stored under the trade slot's kind, not this slot's, and only when
                // that slot is active.
                activeSlot.values[activeKind] = selected;
                activeSlot.changed = true;
            }
            session.outbox.enqueue(new IntMessage(selected));
        }
    }
}
