package app.game;

/**
 * Forwards drag events on the storage boxes' slots to a {@link StorageDialog} (PointerDispatcher
 * does this for the PC boxes): the drag source becomes the selected cell, the cell under the
 * pointer the hovered one, and a drop on another cell asks the session to swap the two.
 */
public final class SlotDragListener implements DragListener
{
    public final StorageDialog owner;

    public SlotDragListener(final StorageDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onStart(final MonsterSlot slot, final InputEvent event)
    {
        this.owner.selectedCell = slot;
        this.owner.onHover(event);
    }

    @Override
    public final void onUpdate(final MonsterSlot slot, final InputEvent event)
    {
        this.owner.onHover(event);
    }

    @Override
    public final void onFinish(final MonsterSlot slot, final InputEvent event)
    {
        final StorageDialog owner = this.owner;
        if (owner.selectedCell == null)
        {
            return;
        }

        owner.onHover(event);
        if (owner.hoveredCell != null && owner.hoveredCell != owner.selectedCell)
        {
            Game2.session.swapSlots(owner.selectedCell, owner.hoveredCell);
        }

        owner.setHovered(null);
        owner.selectedCell = null;
    }
}
