package app.game;

/**
 * Forwards drag and key events on the party bar's slots to the {@link MonsterPartyPanel}: the drag
 * source becomes the hover slot, the slot under the pointer the selected one, and a drop on
 * another slot asks the session to swap the two, or, on a slot that takes drops (the market's), puts
 * the monster in it.
 */
public final class InputHandler implements DragListener {
    public final MonsterPartyPanel owner;

    public InputHandler(MonsterPartyPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(MonsterSlot slot, InputEvent event) {
        this.owner.hoverSlot = slot;
        this.owner.selectSlotAt(event);
    }

    @Override
    public final void onUpdate(MonsterSlot slot, InputEvent event) {
        this.owner.selectSlotAt(event);
    }

    @Override
    public final void onFinish(MonsterSlot slot, InputEvent event) {
        MonsterPartyPanel owner = this.owner;
        if (owner.hoverSlot == null) {
            return;
        }
        owner.selectSlotAt(event);
        if (owner.selectedSlot != null && owner.selectedSlot != owner.hoverSlot) {
            if (owner.selectedSlot.isHighlighted() && owner.selectedSlot.interactive) {
                owner.selectedSlot.setOccupant(owner.hoverSlot.getMonster());
            } else {
                Game2.session.swapSlots(owner.hoverSlot, owner.selectedSlot);
            }
        }
        owner.setSelectedSlot(null);
        owner.hoverSlot = null;
    }

    /** Hands a key event to the party bar. */
    public final boolean handleKey(InputEvent event) {
        return this.owner.handleEvent(event);
    }
}
