package app.game;

/**
 * Forwards {@link DragListener} events to a {@link PartyGridPanel}. On finish
 * it either hands the hovered slot's monster to the selected slot or asks the
 * session to swap the two slots, then clears the selection.
 */
public final class PointerDispatcher implements DragListener
{
    public final PartyGridPanel owner;

    public PointerDispatcher(final PartyGridPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onStart(final MonsterSlot slot, final InputEvent inputview)
    {
        // Only an occupied slot becomes the hover source; an empty one leaves hoverSlot unchanged.
        if (slot.getMonster() != null)
        {
            this.owner.hoverSlot = slot;
            this.owner.handleTap(inputview);
            return;
        }
    }

    @Override
    public final void onUpdate(final MonsterSlot slot, final InputEvent inputview)
    {
        this.owner.handleTap(inputview);
    }

    @Override
    public final void onFinish(final MonsterSlot slot, final InputEvent inputview)
    {
        final PartyGridPanel owner = this.owner;
        // With no hover source, finish neither handles the tap nor clears the selection.
        if (owner.hoverSlot == null)
        {
            return;
        }

        owner.handleTap(inputview);

        // Nothing is moved if nothing is selected or if the drop lands on the source slot.
        if (owner.selectedSlot != null && owner.selectedSlot != owner.hoverSlot)
        {
            if (owner.selectedSlot.isHighlighted())
            {
                owner.selectedSlot.setOccupant(owner.hoverSlot.getMonster());
            }
            else if (Game2.battle == null)
            {
                Game2.session.swapSlots(owner.hoverSlot, owner.selectedSlot);
            }
        }

        // The selection and hover are cleared on every finish that had a hover slot.
        owner.setSelected(null);
        owner.hoverSlot = null;
    }
}
