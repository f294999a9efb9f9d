/*
 * Runnable that reports the dropped item to the owner's panel, then stores the item's quantity in
 * window 1's counts at the owner's slot.
 */
package app.game;

public final class InventorySyncTask implements Runnable {
    public final SortedItem unit;
    public final InventoryPopulator owner;

    public InventorySyncTask(InventoryPopulator populator, SortedItem item) {
        owner = populator;
        unit = item;
    }

    @Override
    public final void run() {
        owner.panel.onDropped(unit);
        ItemSource source = ItemSource.INVENTORY;
        Game2.session.windows[1].counts[owner.slot] = unit.info.quantity;
    }
}
