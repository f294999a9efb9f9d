/*
 * Mutable holder for one Slot that starts empty, so getItem returns null until setItem is called.
 */
package app.game;

public final class SlotHolder2 implements ItemHolder
{
    public Slot item;

    public SlotHolder2()
    {
        super();
        item = null;
    }

    @Override
    public final Slot getItem()
    {
        return item;
    }

    @Override
    public final void setItem( final Slot slot )
    {
        item = slot;
    }
}
