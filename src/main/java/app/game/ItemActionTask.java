/*
 * Sends a value for an inventory item to the server and, on mobile or headless clients, clears the
 * mobile bar's item when that value reaches the stack's quantity.
 */
package app.game;

public final class ItemActionTask implements Runnable {
    public final InventoryScreen inventory;
    public final SortedItem item;
    public final byte value;

    public ItemActionTask(final InventoryScreen inventory, final SortedItem item, final byte value) {
        this.inventory = inventory;
        this.item = item;
        this.value = value;
    }

    @Override
    public void run() {
        Game2.session.outbox.send(new ValuePacket(this.item.info.uid, this.value));
        // With quantity 5, a value of 5 or more clears the bar, while 3 leaves it showing the
        // item.
        if (Game2.isMobileOrHeadless() && this.value >= this.item.info.quantity) {
            this.inventory.mobileBar.setItem(null);
        }
    }
}
